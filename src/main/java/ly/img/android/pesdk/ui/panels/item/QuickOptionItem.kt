/*
 * A quick option writes its id, title resource and icon to a Parcel, and CREATOR reads them back
 * in that order.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * A quick option on the canvas, with its title and icon.
 */
data class QuickOptionItem(override val id: Int, val titleRes: Int, val thumbnailSource: ImageSource) : OptionItem() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(titleRes)
        dest.writeParcelable(thumbnailSource, flags)
    }

    companion object {
        /**
         * Left-to-right evaluation makes the first readInt the id, and the icon must come back
         * non-null.
         */
        @JvmField
        val CREATOR = parcelCreator { QuickOptionItem(it.readInt(), it.readInt(), it.readItemParcelable<ImageSource>()!!) }
    }
}
