/*
 * A colour for the text design tool that adds nothing to ColorItem, but its own CREATOR makes a
 * parcelled copy come back as this class rather than as ColorItem.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.backend.model.config.ColorAsset

/**
 * A colour of the text design tool.
 */
class TextDesignColorItem : ColorItem {
    constructor(titleRes: Int, data: ColorAsset) : super(titleRes, data)
    constructor(name: String?, data: ColorAsset) : super(name, data)
    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = parcelCreator { TextDesignColorItem(it) }
    }
}
