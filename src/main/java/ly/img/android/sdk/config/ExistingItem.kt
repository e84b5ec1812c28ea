package ly.img.android.sdk.config

/**
 * Refers to an item that already exists by its identifier.
 */
class ExistingItem {
    var identifier: String? = null
}
