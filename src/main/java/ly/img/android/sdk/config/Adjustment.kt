/*
 * Rebuilds the option list of the adjustment UI config in a SettingsList from an optional array of
 * adjustment tools. When items is set, the list is cleared and refilled: the reset option comes
 * first unless showResetButton is explicitly false, then one AdjustOption per tool. When items is
 * null, the existing options stay and only the reset entry can be dropped. All work runs inside
 * skipIfNotExists, so a NoClassDefFoundError from a missing UI module turns the call into a no-op.
 */
package ly.img.android.sdk.config

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.ui.model.state.UiConfigAdjustment
import ly.img.android.pesdk.ui.panels.item.AdjustOption

class Adjustment {
    var items: Array<AdjustmentTool>? = null
    var showResetButton: Boolean? = null

    fun applyOn(settingsList: SettingsList) {
        skipIfNotExists {
            val imglyOptionList = settingsList.getSettingsModel(UiConfigAdjustment::class.java).optionList
            // Copied into a local so the null check below smart-casts; a mutable property cannot
            // be smart-cast.
            val items = items

            if (items != null) {
                // Clearing discards the default options, so only tools named in items (plus reset)
                // remain; an empty array leaves just the reset option, or nothing if
                // showResetButton is false.
                imglyOptionList.clear()

                // 14 is the id of the reset option
                if (showResetButton != false)
                    imglyOptionList.add(AdjustOption(14, R.string.pesdk_adjustments_button_reset, ImageSource.create(R.drawable.imgly_icon_reset)))

                // Array order is kept as display order, and a tool listed twice is added twice.
                for (i in items) {
                    // The when is exhaustive over AdjustmentTool, so each tool maps to one fixed
                    // id, label string and icon; adding an enum entry without a branch fails to
                    // compile.
                    imglyOptionList.add(when (i) {
                        AdjustmentTool.BRIGHTNESS -> AdjustOption(7, R.string.pesdk_adjustments_button_brightnessTool, ImageSource.create(R.drawable.imgly_icon_option_brightness))
                        AdjustmentTool.BLACKS -> AdjustOption(12, R.string.pesdk_adjustments_button_blacksTool, ImageSource.create(R.drawable.imgly_icon_option_blacks))
                        AdjustmentTool.WHITES -> AdjustOption(13, R.string.pesdk_adjustments_button_whitesTool, ImageSource.create(R.drawable.imgly_icon_option_whites))
                        AdjustmentTool.SHADOWS -> AdjustOption(11, R.string.pesdk_adjustments_button_shadowTool, ImageSource.create(R.drawable.imgly_icon_option_shadow))
                        AdjustmentTool.HIGHLIGHTS -> AdjustOption(9, R.string.pesdk_adjustments_button_highlightTool, ImageSource.create(R.drawable.imgly_icon_option_highlight))
                        AdjustmentTool.EXPOSURE -> AdjustOption(10, R.string.pesdk_adjustments_button_exposureTool, ImageSource.create(R.drawable.imgly_icon_option_exposure))
                        AdjustmentTool.TEMPERATURE -> AdjustOption(8, R.string.pesdk_adjustments_button_temperatureTool, ImageSource.create(R.drawable.imgly_icon_option_tempature))
                        AdjustmentTool.SATURATION -> AdjustOption(6, R.string.pesdk_adjustments_button_saturationTool, ImageSource.create(R.drawable.imgly_icon_option_saturation))
                        AdjustmentTool.CONTRAST -> AdjustOption(5, R.string.pesdk_adjustments_button_contrastTool, ImageSource.create(R.drawable.imgly_icon_option_contrast))
                        AdjustmentTool.GAMMA -> AdjustOption(3, R.string.pesdk_adjustments_button_gammaTool, ImageSource.create(R.drawable.imgly_icon_option_gamma))
                        AdjustmentTool.CLARITY -> AdjustOption(4, R.string.pesdk_adjustments_button_clarityTool, ImageSource.create(R.drawable.imgly_icon_option_clarity))
                        AdjustmentTool.SHARPNESS -> AdjustOption(15, R.string.pesdk_adjustments_button_sharpnessTool, ImageSource.create(R.drawable.imgly_icon_option_sharpness))
                    })
                }
            } else if (showResetButton == false) {
                // Only an explicit false hides the reset entry here; null or true leaves the
                // default list untouched.
                imglyOptionList.removeAll { it.id == 14 }
            }
        }
    }
}
