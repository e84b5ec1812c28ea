/*
 * A focus option holds only its Int id, which is all it writes to a Parcel and reads back.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel

/**
 * An option of the focus tool.
 */
data class FocusOption(override val id: Int) : OptionItem() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR = parcelCreator { FocusOption(it.readInt()) }
    }
}
