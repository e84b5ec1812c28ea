/*
 * Holds the focus tool's options as a parcelable settings object. The default list holds
 * FocusOption entries that carry nothing but an id. A Parcel given to the constructor goes on to
 * ImglySettings, and CREATOR is how Android calls that constructor.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.FocusOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * Settings of the focus tool: its options, 'none' (id 0) first.
 */
class UiConfigFocus(parcel: Parcel? = null) : ImglySettings(parcel) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiConfigFocus> {
            override fun createFromParcel(source: Parcel) = UiConfigFocus(source)
            override fun newArray(size: Int) = arrayOfNulls<UiConfigFocus?>(size)
        }
    }

    @Suppress("UNCHECKED_CAST")
    val optionList: DataSourceArrayList<OptionItem> by ValueImp(
        DataSourceArrayList<OptionItem>().apply {
            // 0..4 is inclusive, so this adds ids 0, 1, 2, 3 and 4 in that order, and in the
            // default list each index equals its id.
            for (id in 0..4) add(FocusOption(id))
        },
        DataSourceArrayList::class.java as Class<DataSourceArrayList<OptionItem>>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )
}
