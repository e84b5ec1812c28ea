package ly.img.android.sdk.config

/**
 * A sticker of a custom sticker category.
 */
class Sticker {
    var identifier: String? = null
    var name: String? = null
    var thumbnailURI: URI? = null
    var stickerURI: URI? = null
    var tintMode: TintMode? = null
}
