package ly.img.android.sdk.config

/**
 * A filter of a custom filter category: a LUT filter, or a duotone filter from its two colours.
 */
class FilterItem {
    var identifier: String? = null
    var name: String = ""
    var lutURI: URI? = null
    var horizontalTileCount: Int = 8
    var verticalTileCount: Int = 8
    var lightColor: Color? = null
    var darkColor: Color? = null
}
