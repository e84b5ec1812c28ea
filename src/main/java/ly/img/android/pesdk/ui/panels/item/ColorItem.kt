/*
 * A colour entry is an id item with no id and no thumbnail, plus a ColorAsset. It writes the asset
 * after the base fields and includes it in equals and hashCode.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.backend.model.config.ColorAsset

/**
 * A colour to pick, with its name.
 */
open class ColorItem : AbstractIdItem {
    val data: ColorAsset

    constructor(name: String?, data: ColorAsset) : super(null, name, null) {
        this.data = data
    }

    constructor(nameRes: Int, data: ColorAsset) : super(null, nameRes, null) {
        this.data = data
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        // Read after the base fields, mirroring writeToParcel. A missing colour throws.
        data = parcel.readItemParcelable<ColorAsset>()!!
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

    /**
     * The cast cannot fail, because super.equals has already required other to be of the same
     * class.
     */
    override fun equals(other: Any?) = super.equals(other) && (other as ColorItem).data == data

    override fun hashCode() = 31 * super.hashCode() + data.hashCode()

    companion object {
        @JvmField
        val CREATOR = parcelCreator { ColorItem(it) }
    }
}
