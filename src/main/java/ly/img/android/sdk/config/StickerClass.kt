/*
 * Applies an optional sticker configuration to a SettingsList by rewriting the lists of its
 * UiConfigSticker model. It first gathers categories and stickers from the emoticon and shape
 * packs, skipping any pack whose classes are not present. Each non-null property then clears and
 * refills its own list, and a null property leaves that list as it was. The one exception is
 * categories: when it is null, the method installs every bundled category it found. The default
 * tint mode is written to a static field on ImageStickerAsset, so it applies beyond this one
 * SettingsList.
 */
package ly.img.android.sdk.config

import android.util.Log

import ly.img.android.pesdk.assets.sticker.emoticons.StickerPackEmoticons
import ly.img.android.pesdk.assets.sticker.shapes.StickerPackShapes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.ui.model.state.UiConfigSticker
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem
import ly.img.android.pesdk.ui.panels.item.PersonalStickerAddItem
import ly.img.android.pesdk.ui.panels.item.QuickOptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceItem
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem
import ly.img.android.pesdk.ui.panels.item.StickerColorOption
import ly.img.android.pesdk.ui.panels.item.StickerOption
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

/**
 * Holds a deserialized sticker configuration in which every property is nullable, and null means
 * "keep the current setting".
 */
class StickerClass {

    /**
     * When set, each palette must carry a color, or applyOn throws partway through its rebuild of
     * the color list.
     */
    var colors: Array<ColorPalette>? = null
    var actions: Array<StickerAction>? = null
    var canvasActions: Array<StickerCanvasAction>? = null
    var categories: Array<StickerCategoryClass>? = null
    /**
     * Only an explicit true adds the personal sticker item, so null and false behave the same.
     */
    var personalStickers: Boolean? = null
    var defaultPersonalStickerTintMode: TintMode? = null

    fun applyOn(settingsList: SettingsList) {

        // Only NoClassDefFoundError is swallowed here, and it stops every step after the failing
        // one, leaving earlier steps applied. The RuntimeExceptions thrown below still reach the
        // caller.
        try {
            // Sticker packs that are not on the classpath are skipped
            val availableStickerCategoryList = DataSourceIdItemList<AbstractIdItem>()
            // Each pack gets its own try, so a missing emoticon pack does not also drop the shape
            // pack.
            try {
                availableStickerCategoryList.add(StickerPackEmoticons.getStickerCategory())
            } catch (ignore: NoClassDefFoundError) {
            }

            try {
                availableStickerCategoryList.add(StickerPackShapes.getStickerCategory())
            } catch (ignore: NoClassDefFoundError) {
            }

            // Lookup table used below to resolve configured item identifiers to bundled stickers.
            val availableStickerList = DataSourceIdItemList<ImageStickerItem>()
            try {
                availableStickerList.addAll(StickerPackEmoticons.getStickerPack())
            } catch (ignore: NoClassDefFoundError) {
            }

            try {
                availableStickerList.addAll(StickerPackShapes.getStickerPack())
            } catch (ignore: NoClassDefFoundError) {
            }

            val stickerSettings = settingsList.getSettingsModel(UiConfigSticker::class.java)

            colors?.let { colors ->
                stickerSettings.stickerColorList.apply {
                    // Clearing first makes the config replace the defaults. The pipette always
                    // comes first, so two palettes give three entries.
                    clear()
                    add(ColorPipetteItem(R.string.pesdk_common_title_pipettableColor))
                    for (palette in colors) {
                        // The list is already cleared at this point, so a palette without a color
                        // leaves it partly filled before the exception escapes.
                        val color = palette.color ?: throw RuntimeException("Sticker color value is not defined")
                        add(ColorItem(palette.name, ColorAsset(color.value)))
                    }
                }
            }

            defaultPersonalStickerTintMode?.let {
                // This is a static assignment, so it stays in effect for personal stickers after
                // this call returns.
                ImageStickerAsset.PERSONAL_STICKER_OPTION_MODE = when (it) {
                    TintMode.NONE -> ImageStickerAsset.OPTION_MODE.NO_OPTIONS
                    TintMode.SOLID -> ImageStickerAsset.OPTION_MODE.TINT_STICKER
                    TintMode.COLORIZED -> ImageStickerAsset.OPTION_MODE.INK_STICKER
                    TintMode.ADJUSTMENTS -> ImageStickerAsset.OPTION_MODE.ADJUSTMENT_OPTIONS
                }
            }

            actions?.let { actions ->
                stickerSettings.optionList.apply {
                    // Entries follow the order of the actions array, and a duplicated action adds
                    // its options twice.
                    clear()
                    for (action in actions) {
                        when (action) {
                            // COLOR is the only action that adds two entries, so [COLOR, OPACITY]
                            // yields three options.
                            StickerAction.COLOR -> {
                                add(StickerColorOption(2, 0))
                                add(StickerColorOption(1, 0))
                            }
                            StickerAction.BRIGHTNESS -> {
                                add(StickerOption(12))
                            }
                            StickerAction.CONTRAST -> {
                                add(StickerOption(10))
                            }
                            StickerAction.SATURATION -> {
                                add(StickerOption(11))
                            }
                            StickerAction.OPACITY -> {
                                add(StickerOption(13))
                            }
                            StickerAction.REPLACE -> {
                                add(StickerOption(14))
                            }
                            StickerAction.STRAIGHTEN -> {
                                add(StickerOption(5))
                            }
                        }
                    }
                }
            }

            // takeIf turns each action missing from canvasActions into null. The three fixed
            // groups decide the bar's order, not the order of the array.
            canvasActions?.let { actions ->
                SpaceItem.fillListSpacedByGroups(
                    list = stickerSettings.quickOptionList,
                    groups = listOf(
                        listOf<QuickOptionItem?>(
                            QuickOptionItem(0, R.string.pesdk_sticker_button_add, ImageSource.create(R.drawable.imgly_icon_add)).takeIf { actions.contains(StickerCanvasAction.ADD) },
                            QuickOptionItem(7, R.string.pesdk_sticker_button_delete, ImageSource.create(R.drawable.imgly_icon_delete)).takeIf { actions.contains(StickerCanvasAction.DELETE) }
                        ), listOf(
                            QuickOptionItem(3, R.string.pesdk_sticker_button_flipH, ImageSource.create(R.drawable.imgly_icon_horizontal_flip)).takeIf { actions.contains(StickerCanvasAction.FLIP) },
                            QuickOptionItem(6, R.string.pesdk_sticker_button_bringToFront, ImageSource.create(R.drawable.imgly_icon_to_front)).takeIf { actions.contains(StickerCanvasAction.BRINGTOFRONT) }
                        ), listOf(
                            HistoryOption(9, R.drawable.imgly_icon_undo, false).takeIf { actions.contains(StickerCanvasAction.UNDO) },
                            HistoryOption(8, R.drawable.imgly_icon_redo, false).takeIf { actions.contains(StickerCanvasAction.REDO) }
                        )
                    )
                )
            }

            // apply returns its non-null receiver, so the run fallback below runs only when
            // categories is null, never after a configured list is built.
            categories
                ?.let { categories ->
                    val config = settingsList.getConfig()

                    stickerSettings.stickerLists.apply {
                        clear()

                        // The add-personal-sticker item goes first, ahead of all categories.
                        if (personalStickers == true) {
                            add(PersonalStickerAddItem())
                        }

                        for (category in categories) {
                            // A category without an identifier throws, and that exception is not
                            // caught by this method.
                            val categoryId = category.identifier
                                ?: throw RuntimeException("Filter category must have an id")

                            // May return null, and then the configured name and thumbnail are used
                            // instead of bundled ones.
                            val bundledCategory = availableStickerCategoryList.findById(categoryId, true)

                            // A category with items becomes a custom category. A category without
                            // items can only refer to a bundled one by id.
                            if (category.items != null) {
                                // Known identifiers reuse the bundled sticker item. An unknown one
                                // needs an identifier and a stickerURI: a null identifier ends at
                                // the !! below, and a missing URI throws.
                                val stickerList = category.items!!.map {

                                    availableStickerList.findById(it.identifier)
                                        ?: run {
                                            // Unknown stickers are registered as new assets
                                            val asset: AbstractAsset = ImageStickerAsset(
                                                it.identifier!!,
                                                it.stickerURI?.uri?.let { uri -> ImageSource.create(uri) }
                                                    ?: throw RuntimeException("Sticker stickerURI is missing"),
                                                when (it.tintMode) {
                                                    // An unset tint mode is treated the same as NONE.
                                                    TintMode.NONE, null -> ImageStickerAsset.OPTION_MODE.NO_OPTIONS
                                                    TintMode.SOLID -> ImageStickerAsset.OPTION_MODE.TINT_STICKER
                                                    TintMode.COLORIZED -> ImageStickerAsset.OPTION_MODE.INK_STICKER
                                                    TintMode.ADJUSTMENTS -> ImageStickerAsset.OPTION_MODE.ADJUSTMENT_OPTIONS
                                                }
                                            )

                                            // Adds the new asset to the config under the item's
                                            // identifier, alongside the bundled stickers.
                                            config.addAsset(true, asset)

                                            // With no thumbnailURI, the sticker image itself is
                                            // used as the thumbnail.
                                            ImageStickerItem(
                                                it.identifier,
                                                it.name,
                                                it.thumbnailURI?.uri?.let { uri -> ImageSource.create(uri) }
                                                    ?: it.stickerURI?.uri?.let { uri -> ImageSource.create(uri) }
                                            )
                                        }
                                }

                                // Bundled id, name and thumbnail take priority over the configured
                                // ones. The thumbnail then falls back to the category's URI, then
                                // the first item that has a thumbnail URI, then the broken-file
                                // drawable.
                                add(
                                    StickerCategoryItem(
                                        bundledCategory?.id ?: categoryId,
                                        bundledCategory?.name ?: category.name,
                                        bundledCategory?.thumbnailSource ?: category.thumbnailURI?.uri?.let { ImageSource.create(it) }
                                        ?: ImageSource.create(category.items?.firstOrNull { it.thumbnailURI?.uri != null }?.thumbnailURI?.uri)
                                        ?: ImageSource.create(R.drawable.imgly_broken_or_missing_file),
                                        stickerList
                                    )
                                )
                            } else {
                                // An unknown category with no items is only logged and skipped, so
                                // the other categories still load.
                                if (bundledCategory == null) {
                                    Log.i("ConfigLoader", "Does not found sticker category with id $categoryId")

                                } else {
                                    add(bundledCategory)
                                }
                            }
                        }
                    }
                }
                ?: run {
                    // Copied into a new list so the personal item can be inserted at index 0
                    // before the whole list replaces the model's sticker lists.
                    val list = ArrayList(availableStickerCategoryList)
                    if (personalStickers == true) {
                        list.add(0, PersonalStickerAddItem())
                    }
                    stickerSettings.setStickerLists(list)
                }
        } catch (ignore: NoClassDefFoundError) {
        }
    }

}
