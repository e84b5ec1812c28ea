/*
 * Wraps one colour int as a Parcelable data class, so equals, hashCode and copy all come from
 * color.
 */
package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable

/**
 * An ARGB [color].
 */
data class ColorAsset(val color: Int) : Parcelable {
    /**
     * Reads back the single int that writeToParcel writes.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(color)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorAsset> {
            override fun createFromParcel(source: Parcel) = ColorAsset(source)
            override fun newArray(size: Int) = arrayOfNulls<ColorAsset?>(size)
        }
    }
}
