/*
 * Builds the filter list of the filter UI config from optional categories. The basic filter pack
 * is loaded in two shapes, with folders and flattened, and either stays empty if its classes are
 * missing. Without categories, the UI list is set to one of these shapes. With categories, the
 * list is cleared, a "none" item is put first, and each category is resolved against the pack or
 * built from its items, registering any new LUT or duotone asset in settingsList.config.
 */
package ly.img.android.sdk.config

import android.util.Log
import ly.img.android.pesdk.assets.filter.basic.FilterPackBasic
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.filter.DuotoneFilterAsset
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.filter.LutColorFilterAsset
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.ui.model.state.UiConfigFilter
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.FolderItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

class FilterClass {
    var flattenCategories: Boolean? = null
    var categories: Array<FilterCategoryClass>? = null

    fun applyOn(settingsList: SettingsList) {
        val allAssets = DataSourceIdItemList<AbstractIdItem>()

        // This lookup sits in its own skipIfNotExists, so a missing pack only leaves allAssets
        // empty and UI configuration still runs.
        skipIfNotExists { FilterPackBasic.getFilterPack() }?.let { allAssets.addAll(it) }

        val allAssetsWithoutFolders = DataSourceIdItemList<AbstractIdItem>()
        skipIfNotExists { FilterPackBasic.getFilterPackWithoutFolders() }?.let { allAssetsWithoutFolders.addAll(it) }
        skipIfNotExists {
            val uiConfigFilter = settingsList.getSettingsModel(UiConfigFilter::class.java)
            val categories = this.categories
            if (categories == null) {
                // flattenCategories counts only when exactly true; null or false keeps the folder
                // shape.
                uiConfigFilter.filterList = if (flattenCategories == true) allAssetsWithoutFolders else allAssets
            } else {
                val config = settingsList.config
                val filterConfigList = uiConfigFilter.filterList
                filterConfigList.clear()

                // The "none" entry is always first whenever explicit categories are given.
                filterConfigList.add(ly.img.android.pesdk.ui.panels.item.FilterItem("imgly_filter_none", R.string.pesdk_filter_asset_none))


                for (category in categories) {
                    val foundInAssets: AbstractIdItem? =
                            allAssets.findById(category.identifier ?: throw RuntimeException("Filter category must have an id"), true)

                    if (foundInAssets != null) {
                        // When flattening, a known pack folder is replaced by its contents in
                        // place, so its filters appear at that position without a folder.
                        if (flattenCategories == true && foundInAssets is FolderItem) {
                            filterConfigList.addAll(foundInAssets.itemList)
                        } else {
                            filterConfigList.add(foundInAssets)
                        }

                    } else if (category.items != null) {

                        val list = category.items!!.map { item ->

                            val itemId = item.identifier ?: throw RuntimeException("The identifier of a filter is NOT optional")
                            // Items are looked up in the flat pack list, so a pack filter nested
                            // inside a folder is still found by its own id.
                            var itemInList: AbstractIdItem? = allAssetsWithoutFolders.findById(itemId)

                            if (itemInList == null) {
                                val lutUri = item.lutURI?.uri
                                // A LUT URI wins over colors; lightColor selects duotone; with
                                // neither, the item is logged and the NONE_FILER asset is
                                // registered instead.
                                val asset: AbstractAsset = if (lutUri != null) {
                                    LutColorFilterAsset(itemId,
                                            ImageSource.create(lutUri)!!,
                                            item.verticalTileCount,
                                            item.horizontalTileCount
                                    )
                                } else {
                                    if (item.lightColor != null) {
                                        // darkColor is asserted non-null once lightColor is set,
                                        // so a lightColor without a darkColor throws
                                        // NullPointerException.
                                        DuotoneFilterAsset(itemId,
                                                item.lightColor!!.value,
                                                item.darkColor!!.value
                                        )
                                    } else {
                                        Log.e("ConfigLoader", "Not found Item with id " + itemId)
                                        FilterAsset.NONE_FILER
                                    }
                                }
                                // The asset is registered before the UI item is made, so the new
                                // FilterItem id has a matching asset in the config.
                                config.addAsset(true, asset)
                                itemInList = ly.img.android.pesdk.ui.panels.item.FilterItem(itemId, item.name)
                            }

                            // Each entry is either the existing pack item or the new FilterItem,
                            // keeping the order of category.items.
                            itemInList
                        }

                        // Flattened categories add their filters directly; otherwise they are
                        // wrapped in a FolderItem whose thumbnail falls back to the broken-file
                        // icon when thumbnailURI or its uri is null.
                        if (flattenCategories == true) {
                            filterConfigList.addAll(list)
                        } else {
                            filterConfigList.add(
                                    FolderItem(category.identifier,
                                            category.name,
                                            category.thumbnailURI?.uri?.let { ImageSource.create(it) } ?: ImageSource.create(R.drawable.imgly_broken_or_missing_file),
                                            list))
                        }

                    } else {
                        // A category neither found in the pack nor carrying items adds nothing to
                        // the list.
                        Log.i("ConfigLoader", "Does not found filter category with id " + category.identifier)
                    }

                }
            }

        }
    }
}
