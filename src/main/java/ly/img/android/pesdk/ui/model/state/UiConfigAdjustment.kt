/*
 * Holds the adjustment tool's option list inside a parcelable settings object. The property is
 * delegated to ValueImp, which receives the default list, its class, RevertStrategy.PRIMITIVE,
 * true and an empty array. The constructor hands its Parcel, or null by default, straight on to
 * ImglySettings. CREATOR is the way a Parcel reaches that constructor.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.AdjustOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.utils.DataSourceArrayList
import ly.img.android.sdk.config.R

/**
 * Settings of the adjustment tool: its options, the reset option (id 14) first.
 */
class UiConfigAdjustment(parcel: Parcel? = null) : ImglySettings(parcel) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiConfigAdjustment> {
            override fun createFromParcel(source: Parcel) = UiConfigAdjustment(source)
            override fun newArray(size: Int) = arrayOfNulls<UiConfigAdjustment?>(size)
        }
    }

    /**
     * Erasure leaves the class literal without a type argument, so it is cast to the generic type,
     * and this suppression covers that cast.
     */
    @Suppress("UNCHECKED_CAST")
    val optionList: DataSourceArrayList<OptionItem> by ValueImp(
        DataSourceArrayList<OptionItem>().apply {
            // List order is not id order: reset, id 14, sits at index 0 and brightness, id 7, at
            // index 1. The twelve tools after reset follow the declaration order of
            // AdjustmentTool.
            add(AdjustOption(14, R.string.pesdk_adjustments_button_reset, ImageSource.create(R.drawable.imgly_icon_reset)))
            add(AdjustOption(7, R.string.pesdk_adjustments_button_brightnessTool, ImageSource.create(R.drawable.imgly_icon_option_brightness)))
            add(AdjustOption(12, R.string.pesdk_adjustments_button_blacksTool, ImageSource.create(R.drawable.imgly_icon_option_blacks)))
            add(AdjustOption(13, R.string.pesdk_adjustments_button_whitesTool, ImageSource.create(R.drawable.imgly_icon_option_whites)))
            add(AdjustOption(11, R.string.pesdk_adjustments_button_shadowTool, ImageSource.create(R.drawable.imgly_icon_option_shadow)))
            add(AdjustOption(9, R.string.pesdk_adjustments_button_highlightTool, ImageSource.create(R.drawable.imgly_icon_option_highlight)))
            add(AdjustOption(10, R.string.pesdk_adjustments_button_exposureTool, ImageSource.create(R.drawable.imgly_icon_option_exposure)))
            add(AdjustOption(8, R.string.pesdk_adjustments_button_temperatureTool, ImageSource.create(R.drawable.imgly_icon_option_tempature)))
            add(AdjustOption(6, R.string.pesdk_adjustments_button_saturationTool, ImageSource.create(R.drawable.imgly_icon_option_saturation)))
            add(AdjustOption(5, R.string.pesdk_adjustments_button_contrastTool, ImageSource.create(R.drawable.imgly_icon_option_contrast)))
            add(AdjustOption(3, R.string.pesdk_adjustments_button_gammaTool, ImageSource.create(R.drawable.imgly_icon_option_gamma)))
            add(AdjustOption(4, R.string.pesdk_adjustments_button_clarityTool, ImageSource.create(R.drawable.imgly_icon_option_clarity)))
            add(AdjustOption(15, R.string.pesdk_adjustments_button_sharpnessTool, ImageSource.create(R.drawable.imgly_icon_option_sharpness)))
        },
        DataSourceArrayList::class.java as Class<DataSourceArrayList<OptionItem>>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )
}
