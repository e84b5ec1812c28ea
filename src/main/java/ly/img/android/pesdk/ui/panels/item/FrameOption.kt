/*
 * A frame option writes its id, title resource and icon to a Parcel, and CREATOR reads them back
 * in that order, so the two must stay in step.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * An option of the frame tool, with its title and icon.
 */
data class FrameOption(override val id: Int, val titleRes: Int, val thumbnailSource: ImageSource) : OptionItem() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(titleRes)
        dest.writeParcelable(thumbnailSource, flags)
    }

    companion object {
        /**
         * Arguments are evaluated left to right, so the first readInt is the id. A null icon read
         * back throws.
         */
        @JvmField
        val CREATOR = parcelCreator { FrameOption(it.readInt(), it.readInt(), it.readItemParcelable<ImageSource>()!!) }
    }
}
