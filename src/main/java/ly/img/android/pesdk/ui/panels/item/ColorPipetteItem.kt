package ly.img.android.pesdk.ui.panels.item

import android.graphics.Color
import android.os.Parcel
import ly.img.android.pesdk.backend.model.config.ColorAsset

/**
 * The colour entry that picks a colour from the image; white until a colour is picked.
 */
class ColorPipetteItem : ColorItem {
    constructor(titleRes: Int) : super(titleRes, ColorAsset(Color.WHITE))
    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = parcelCreator { ColorPipetteItem(it) }
    }
}
