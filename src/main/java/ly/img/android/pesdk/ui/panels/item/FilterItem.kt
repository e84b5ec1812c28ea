/*
 * A filter entry is an id item without a thumbnail, whose name comes either as a string resource
 * or as text.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel

/**
 * A filter in the filter list.
 */
class FilterItem : AbstractIdItem {
    constructor(id: String?, nameRes: Int) : super(id, nameRes, null)
    constructor(id: String?, name: String?) : super(id, name, null)
    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = parcelCreator { FilterItem(it) }
    }
}
