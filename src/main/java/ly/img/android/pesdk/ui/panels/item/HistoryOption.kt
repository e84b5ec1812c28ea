package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel

/**
 * An undo or redo option, with its icon and whether it can be used now.
 */
data class HistoryOption(override val id: Int, val iconRes: Int, val isEnabled: Boolean) : OptionItem() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(iconRes)
        dest.writeInt(if (isEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = parcelCreator { HistoryOption(it.readInt(), it.readInt(), it.readInt() != 0) }
    }
}
