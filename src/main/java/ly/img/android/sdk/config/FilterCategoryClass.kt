/*
 * Holds one filter category: identifier, name, thumbnail and items.
 */
package ly.img.android.sdk.config

class FilterCategoryClass {
    var identifier: String? = null
    var name: String = ""
    var thumbnailURI: URI? = null
    var items: Array<FilterItem>? = null
}
