/*
 * Holds the filter tool's list of id items as a parcelable settings object, filled at first with
 * what FilterPackBasic.getFilterPack() returns. Unlike the option lists of the other settings
 * classes, this property is a var, so the list object itself can be assigned as well as refilled.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.assets.filter.basic.FilterPackBasic
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

/**
 * Settings of the filter tool: the filters and folders it offers, the basic pack at first.
 */
class UiConfigFilter(parcel: Parcel? = null) : ImglySettings(parcel) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiConfigFilter> {
            override fun createFromParcel(source: Parcel) = UiConfigFilter(source)
            override fun newArray(size: Int) = arrayOfNulls<UiConfigFilter?>(size)
        }
    }

    /**
     * The cast is needed because the class literal carries no type argument. DataSourceIdItemList
     * adds findById, which can also search into folders.
     */
    @Suppress("UNCHECKED_CAST")
    var filterList: DataSourceIdItemList<AbstractIdItem> by ValueImp(
        DataSourceIdItemList<AbstractIdItem>(FilterPackBasic.getFilterPack()),
        DataSourceIdItemList::class.java as Class<DataSourceIdItemList<AbstractIdItem>>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )
}
