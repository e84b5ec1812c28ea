/*
 * Builds the three emoticon stickers and the category that holds them. Each call makes new items
 * and ImageSources, and getStickerCategory calls getStickerPack again rather than sharing one
 * list.
 */
package ly.img.android.pesdk.assets.sticker.emoticons

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem
import ly.img.android.sdk.config.R

/**
 * The emoticon stickers and their category.
 */
object StickerPackEmoticons {

    /** The category holding the stickers of [getStickerPack], shown with the first one. */
    @JvmStatic
    fun getStickerCategory(): StickerCategoryItem = StickerCategoryItem(
        "imgly_sticker_category_emoticons",
        "Emoticons",
        ImageSource.create(R.drawable.imgly_sticker_emoticons_smile),
        getStickerPack()
    )

    /**
     * The category icon names the smile drawable directly instead of taking it from this list, so
     * reordering or removing entries here does not change the icon.
     */
    @JvmStatic
    fun getStickerPack(): List<ImageStickerItem> = listOf(
        ImageStickerItem("imgly_sticker_emoticons_smile", "Smile", ImageSource.create(R.drawable.imgly_sticker_emoticons_smile)),
        ImageStickerItem("imgly_sticker_emoticons_wink", "Wink", ImageSource.create(R.drawable.imgly_sticker_emoticons_wink)),
        ImageStickerItem("imgly_sticker_emoticons_sad", "Sad", ImageSource.create(R.drawable.imgly_sticker_emoticons_sad))
    )
}
