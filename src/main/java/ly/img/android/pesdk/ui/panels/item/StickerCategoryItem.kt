package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * A category of stickers: a folder whose items are the stickers.
 */
class StickerCategoryItem : FolderItem {
    constructor(id: String?, name: String?, thumbnailSource: ImageSource, stickers: List<ImageStickerItem>) : super(id, name, thumbnailSource, stickers)
    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = parcelCreator { StickerCategoryItem(it) }
    }
}
