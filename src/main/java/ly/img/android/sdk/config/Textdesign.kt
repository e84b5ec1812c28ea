/*
 * Applies an optional text-design configuration to the UiConfigTextDesign model of a SettingsList.
 * applyOn fetches that model, then handles each of canvasActions, colors and items only when that
 * array is non-null; a null array leaves its part of the model as it was. A NoClassDefFoundError
 * thrown anywhere in the body ends the call silently, after any steps that already ran.
 */
package ly.img.android.sdk.config

import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.SpaceItem
import ly.img.android.pesdk.ui.panels.item.TextDesignColorItem
import ly.img.android.pesdk.ui.panels.item.TextDesignInvertOption
import ly.img.android.pesdk.ui.panels.item.TextDesignQuickOption

public class Textdesign() {
    public var colors: Array<ColorPalette>? = null

    public var items: Array<ExistingItem>? = null

    public var canvasActions: Array<TextdesignCanvasAction>? = null

    public fun applyOn(settingsList: SettingsList) {
        // This is a little hacky but prevents that a class not found exception is thrown
        // when the text tool package is not available.
        try {
            val textDesign: UiConfigTextDesign = settingsList.getSettingsModel(UiConfigTextDesign::class.java)

            // Options come in three groups: add/delete, invert/bring-to-front and undo/redo.
            // takeIf yields null for each option whose action is not in the array.
            this.canvasActions?.let { actions ->
                SpaceItem.fillListSpacedByGroups(
                        list = textDesign.quickOptionList,
                        groups = listOf(
                                listOf(
                                        TextDesignQuickOption(5).takeIf { TextdesignCanvasAction.ADD in actions },
                                        TextDesignQuickOption(2).takeIf { TextdesignCanvasAction.DELETE in actions }
                                ),
                                listOf(
                                        TextDesignInvertOption(0).takeIf { TextdesignCanvasAction.INVERT in actions },
                                        TextDesignQuickOption(1).takeIf { TextdesignCanvasAction.BRINGTOFRONT in actions }
                                ),
                                listOf(
                                        HistoryOption(3, R.drawable.imgly_icon_undo, false).takeIf { TextdesignCanvasAction.UNDO in actions },
                                        HistoryOption(4, R.drawable.imgly_icon_redo, false).takeIf { TextdesignCanvasAction.REDO in actions }
                                )
                        )
                )
            }

            // The color list is replaced, not merged. The pipette item always comes first, then
            // one item per palette in array order, so two palettes give three entries.
            this.colors?.also { colors ->

                textDesign.textColorList.clear()
                textDesign.textColorList.add(ColorPipetteItem(R.string.pesdk_common_title_pipettableColor))

                for (color in colors) {
                    // A palette with no color value throws a RuntimeException, which the
                    // NoClassDefFoundError handler does not catch. The list is then left holding
                    // the pipette and the colors added so far.
                    val colorValue = color.color?.value
                            ?: throw RuntimeException("TextDesign color value is not defined")

                    textDesign.textColorList.add(TextDesignColorItem(color.name, ColorAsset(colorValue)))
                }
            }

            // Keeps only designs whose id matches some identifier. An empty array removes every
            // design.
            this.items?.also { items ->
                textDesign.textDesignList.retainAll { item -> items.any { existingItem -> existingItem.identifier == item.id } }
            }

        } catch (e: NoClassDefFoundError) {
            // Text design feature is not available
        }
    }
}
