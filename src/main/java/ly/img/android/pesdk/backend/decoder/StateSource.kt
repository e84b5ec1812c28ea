package ly.img.android.pesdk.backend.decoder

import android.content.res.Resources
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.DrawableState

/**
 * This is simple data class that is combines a [Uri], and a [DrawableState] and implements [Parcelable]
 */
class StateSource : Parcelable {
    /**
     * The uri that point to the source
     */
    val uri: Uri

    /**
     * The drawable state
     */
    val drawableState: DrawableState

    /**
     * See. [StateSource.uri]
     * @param drawableState  see. [StateSource.drawableState]
     * @param uri  see. [StateSource.uri]
     */
    constructor(drawableState: DrawableState, uri: Uri) {
        this.uri = uri
        this.drawableState = drawableState
    }

    /**
     * See. [StateSource.uri]
     *
     * @param drawableState  see. [StateSource.drawableState]
     * @param resources the [Resources] that should be used
     * @param resourceId for this [resources]
     */
    constructor(drawableState: DrawableState, resources: Resources, resourceId: Int) {
        // The resource id is turned into a Uri so both constructors hold the same kind of source.
        this.uri = Decoder.resourceToUri(resources, resourceId)
        this.drawableState = drawableState
    }

    override fun describeContents() = 0


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        // The state is stored by its ordinal, so reordering the DrawableState constants changes
        // what previously written parcels read back as.
        dest.writeInt(drawableState.ordinal)
    }

    /**
     * If you implement your own [Parcelable.Creator] you must call this constructor from within your [Parcelable.Creator]
     *
     * @param parcel the parcel to read the state from
     */
    protected constructor(parcel: Parcel) {
        // Reads must follow the write order in writeToParcel: the uri first, then the ordinal int.
        this.uri = parcel.readParcelable(Uri::class.java.classLoader)!!
        val tmpDrawableState = parcel.readInt()
        this.drawableState = (if (tmpDrawableState == -1) null else DrawableState.values()[tmpDrawableState])!!
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<StateSource> = object : Parcelable.Creator<StateSource> {
            override fun createFromParcel(source: Parcel): StateSource {
                return StateSource(source)
            }

            override fun newArray(size: Int): Array<StateSource?> {
                return arrayOfNulls(size)
            }
        }
    }

}
