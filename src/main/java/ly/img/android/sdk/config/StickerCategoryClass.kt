package ly.img.android.sdk.config

/**
 * A sticker category: a bundled one by identifier, or a custom one with its stickers.
 */
class StickerCategoryClass {
    var identifier: String? = null
    var name: String? = null
    var thumbnailURI: URI? = null
    var items: Array<Sticker>? = null
}
