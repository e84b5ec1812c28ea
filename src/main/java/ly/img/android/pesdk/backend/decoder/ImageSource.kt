/*
 * Holds an image reference that is either a resource id (uri null) or a Uri (resourceId 0). It
 * travels through a Parcel and compares by value, so equal sources match and hash alike.
 */
package ly.img.android.pesdk.backend.decoder

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * The source of an image: a drawable resource or a Uri.
 */
class ImageSource private constructor(val resourceId: Int, val uri: Uri?) : Parcelable {

    /**
     * Reads in the order writeToParcel writes, the int first and then the Uri; changing one order
     * without the other breaks restoring.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readParcelable(Uri::class.java.classLoader))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resourceId)
        dest.writeParcelable(uri, flags)
    }

    override fun equals(other: Any?) = other is ImageSource && other.resourceId == resourceId && other.uri == uri

    /**
     * Equal resourceId and uri give equal hashes, as equals requires. For example, resource 5 with
     * no uri hashes to 31 × 5 + 0 = 155.
     */
    override fun hashCode() = 31 * resourceId + (uri?.hashCode() ?: 0)

    override fun toString() = if (uri != null) "ImageSource($uri)" else "ImageSource(resource $resourceId)"

    companion object {
        @JvmStatic
        fun create(resId: Int) = ImageSource(resId, null)

        /**
         * Null for a null [uri].
         */
        @JvmStatic
        fun create(uri: Uri?): ImageSource? = uri?.let { ImageSource(0, it) }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageSource> {
            override fun createFromParcel(source: Parcel) = ImageSource(source)
            override fun newArray(size: Int) = arrayOfNulls<ImageSource?>(size)
        }
    }
}
