package ly.img.android.pesdk.ui.panels.item

import android.os.Parcelable

/**
 * An entry of an option list, known by its Int [id].
 */
abstract class OptionItem : Parcelable {
    abstract val id: Int

    override fun describeContents() = 0
}
