/*
 * Base for items known by a String id. It keeps the id, a name given either as text or as a string
 * resource, and an optional thumbnail. It writes them to a Parcel in a fixed order that subclasses
 * extend, and compares items by class and all four values.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.IMGLY
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * An item known by a String [id], with a name (given as text or as a string resource) and a thumbnail.
 */
abstract class AbstractIdItem : Parcelable {
    private val idValue: String?
    open val id: String?
        get() = idValue
    private val nameRes: Int
    private val nameText: String?
    val thumbnailSource: ImageSource?

    /** The name as given, or the string resource read through the app context. */
    val name: String?
        get() = nameText ?: if (nameRes != 0) IMGLY.appContext.getString(nameRes) else null

    constructor(id: String?, name: String?, thumbnailSource: ImageSource?) {
        this.idValue = id
        this.nameRes = 0
        this.nameText = name
        this.thumbnailSource = thumbnailSource
    }

    constructor(id: String?, nameRes: Int, thumbnailSource: ImageSource?) {
        this.idValue = id
        this.nameRes = nameRes
        this.nameText = null
        this.thumbnailSource = thumbnailSource
    }

    /**
     * Reads in the order writeToParcel writes: id, nameRes, nameText, thumbnail. Subclasses read
     * their own fields after these.
     */
    protected constructor(parcel: Parcel) {
        idValue = parcel.readString()
        nameRes = parcel.readInt()
        nameText = parcel.readString()
        thumbnailSource = parcel.readItemParcelable<ImageSource>()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(nameRes)
        dest.writeString(nameText)
        dest.writeParcelable(thumbnailSource, flags)
    }

    override fun describeContents() = 0

    /**
     * Items of different subclasses never compare equal, even with the same id and name, because
     * the runtime classes must match.
     */
    override fun equals(other: Any?): Boolean =
        other is AbstractIdItem && other.javaClass == javaClass && other.id == id &&
            other.nameRes == nameRes && other.nameText == nameText && other.thumbnailSource == thumbnailSource

    /**
     * Hashes the same values that equals compares, so equal items share a hash code.
     */
    override fun hashCode(): Int = listOf(javaClass, id, nameRes, nameText, thumbnailSource).hashCode()
}
