/*
 * A sticker is an id item whose name is given only as text. StickerCategoryItem holds these as its
 * children, and the base class does all the parcelling.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * A sticker in a sticker category.
 */
class ImageStickerItem : AbstractIdItem {
    constructor(id: String?, name: String?, thumbnailSource: ImageSource?) : super(id, name, thumbnailSource)
    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = parcelCreator { ImageStickerItem(it) }
    }
}
