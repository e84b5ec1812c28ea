package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

/**
 * Builds the `CREATOR` of an item class from the function that reads one item back.
 */
internal inline fun <reified T> parcelCreator(crossinline read: (Parcel) -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = read(source)
        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }

/**
 * Reads an [ly.img.android.pesdk.backend.decoder.ImageSource] (or other Parcelable) written with `writeParcelable`.
 */
@Suppress("DEPRECATION")
internal inline fun <reified T : Parcelable> Parcel.readItemParcelable(): T? = readParcelable(T::class.java.classLoader)
