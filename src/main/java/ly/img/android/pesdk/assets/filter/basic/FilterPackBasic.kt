package ly.img.android.pesdk.assets.filter.basic

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.FilterItem
import ly.img.android.pesdk.ui.panels.item.FolderItem
import ly.img.android.sdk.config.R

/**
 * The basic filters, in two folders.
 */
object FilterPackBasic {

    /** The filters in their folders. */
    @JvmStatic
    fun getFilterPack(): List<FolderItem> = listOf(
        FolderItem(
            "imgly_filter_category_classic",
            "Classic",
            ImageSource.create(R.drawable.imgly_filter_category_classic),
            listOf(
                FilterItem("imgly_lut_mono", R.string.pesdk_filter_asset_mono),
                FilterItem("imgly_lut_sepia", R.string.pesdk_filter_asset_sepia)
            )
        ),
        FolderItem(
            "imgly_filter_category_tone",
            "Tone",
            ImageSource.create(R.drawable.imgly_filter_category_tone),
            listOf(
                FilterItem("imgly_lut_warm", R.string.pesdk_filter_asset_warm),
                FilterItem("imgly_lut_cool", R.string.pesdk_filter_asset_cool)
            )
        )
    )

    /** The same filters without their folders. */
    @JvmStatic
    fun getFilterPackWithoutFolders(): List<AbstractIdItem> = getFilterPack().flatMap { it.itemList }
}
