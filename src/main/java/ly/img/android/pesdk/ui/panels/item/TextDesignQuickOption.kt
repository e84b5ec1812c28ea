package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel

/**
 * A quick option of the text design tool.
 */
data class TextDesignQuickOption(override val id: Int) : OptionItem() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR = parcelCreator { TextDesignQuickOption(it.readInt()) }
    }
}
