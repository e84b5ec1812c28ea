package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel

/**
 * A colour option of the sticker tool, with the colour it shows.
 */
data class StickerColorOption(override val id: Int, val color: Int) : OptionItem() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(color)
    }

    companion object {
        @JvmField
        val CREATOR = parcelCreator { StickerColorOption(it.readInt(), it.readInt()) }
    }
}
