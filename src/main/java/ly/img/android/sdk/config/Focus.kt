/*
 * Replaces the focus tool's option list with the tools named in the configuration, keeping their
 * order. Each FocusTool maps to a FocusOption by a fixed number, and a NONE option is put first
 * when the configuration does not list one. A null items array leaves the existing list untouched.
 */
package ly.img.android.sdk.config

import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.ui.model.state.UiConfigFocus
import ly.img.android.pesdk.ui.panels.item.FocusOption

class Focus {

    /**
     * Null means keep the current options; an empty array leaves only the forced NONE option.
     */
    var items: Array<FocusTool>? = null

    fun applyOn(settingsList: SettingsList) {
        try {
            items?.let { configItems ->
                settingsList.getSettingsModel(UiConfigFocus::class.java).run {
                    optionList.clear()

                    // Tracks whether NONE was listed, so it is added once and not moved when the
                    // configuration already has it.
                    var hasNoneFocus = false

                    // Duplicates in the array are added as many times as they appear.
                    configItems.forEach { item ->
                        val option: FocusOption = when (item) {
                            FocusTool.NONE -> {
                                hasNoneFocus = true
                                FocusOption(0)
                            }

                            FocusTool.GAUSSIAN -> {
                                FocusOption(4)
                            }

                            FocusTool.LINEAR -> {
                                FocusOption(3)
                            }

                            FocusTool.MIRRORED -> {
                                FocusOption(2)
                            }

                            FocusTool.RADIAL -> {
                                FocusOption(1)
                            }
                        }

                        optionList.add(option)
                    }

                    // We force a 'none' entry at the start if no such is present in the config
                    if (!hasNoneFocus) {
                        // Inserted at index 0, e.g. [LINEAR, RADIAL] becomes [NONE, LINEAR,
                        // RADIAL]; a listed NONE keeps its configured position.
                        optionList.add(0, FocusOption(0))
                    }
                }
            }
        } catch (e: NoClassDefFoundError) {
            // If not linked
        }
    }

}
