package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel

/**
 * A space that fills the room between option groups.
 */
data class SpaceFillItem(override val id: Int) : SpaceItem() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR = parcelCreator { SpaceFillItem(it.readInt()) }
    }
}
