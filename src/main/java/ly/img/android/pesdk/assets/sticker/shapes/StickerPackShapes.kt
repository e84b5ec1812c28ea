/*
 * Builds the three shape stickers and the category that holds them. Each call makes new items and
 * ImageSources, and getStickerCategory calls getStickerPack again rather than sharing one list.
 */
package ly.img.android.pesdk.assets.sticker.shapes

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem
import ly.img.android.sdk.config.R

/**
 * The shape stickers and their category.
 */
object StickerPackShapes {

    /** The category holding the stickers of [getStickerPack], shown with the first one. */
    @JvmStatic
    fun getStickerCategory(): StickerCategoryItem = StickerCategoryItem(
        "imgly_sticker_category_shapes",
        "Shapes",
        ImageSource.create(R.drawable.imgly_sticker_shapes_circle),
        getStickerPack()
    )

    /**
     * The category icon names the circle drawable directly instead of taking it from this list, so
     * reordering or removing entries here does not change the icon.
     */
    @JvmStatic
    fun getStickerPack(): List<ImageStickerItem> = listOf(
        ImageStickerItem("imgly_sticker_shapes_circle", "Circle", ImageSource.create(R.drawable.imgly_sticker_shapes_circle)),
        ImageStickerItem("imgly_sticker_shapes_square", "Square", ImageSource.create(R.drawable.imgly_sticker_shapes_square)),
        ImageStickerItem("imgly_sticker_shapes_triangle", "Triangle", ImageSource.create(R.drawable.imgly_sticker_shapes_triangle))
    )
}
