/*
 * Holds the sticker tool's lists as one parcelable settings object: colour entries, option
 * entries, quick options laid out in spaced groups, and the sticker categories. Each default is
 * built once and delegated to ValueImp along with its class, since generic types are erased at run
 * time. setStickerLists swaps new categories into the existing stickerLists object, so holders of
 * it keep one list. CREATOR passes a Parcel on to ImglySettings through the constructor.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.assets.sticker.emoticons.StickerPackEmoticons
import ly.img.android.pesdk.assets.sticker.shapes.StickerPackShapes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.QuickOptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceItem
import ly.img.android.pesdk.ui.panels.item.StickerColorOption
import ly.img.android.pesdk.ui.panels.item.StickerOption
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList
import ly.img.android.sdk.config.R

/**
 * Settings of the sticker tool: its colours, options, quick options and sticker categories.
 */
class UiConfigSticker(parcel: Parcel? = null) : ImglySettings(parcel) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiConfigSticker> {
            override fun createFromParcel(source: Parcel) = UiConfigSticker(source)
            override fun newArray(size: Int) = arrayOfNulls<UiConfigSticker?>(size)
        }
    }

    @Suppress("UNCHECKED_CAST")
    val stickerColorList: DataSourceArrayList<ColorItem> by ValueImp(
        DataSourceArrayList<ColorItem>().apply {
            // The default colour list holds only the pipette entry, which starts as white.
            add(ColorPipetteItem(R.string.pesdk_common_title_pipettableColor))
        },
        DataSourceArrayList::class.java as Class<DataSourceArrayList<ColorItem>>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    @Suppress("UNCHECKED_CAST")
    val optionList: DataSourceArrayList<OptionItem> by ValueImp(
        DataSourceArrayList<OptionItem>().apply {
            // Two colour options, ids 2 and 1, both start with colour 0 and come before the six
            // plain sticker options.
            add(StickerColorOption(2, 0))
            add(StickerColorOption(1, 0))
            add(StickerOption(12))
            add(StickerOption(10))
            add(StickerOption(11))
            add(StickerOption(13))
            add(StickerOption(14))
            add(StickerOption(5))
        },
        DataSourceArrayList::class.java as Class<DataSourceArrayList<OptionItem>>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    @Suppress("UNCHECKED_CAST")
    val quickOptionList: DataSourceArrayList<OptionItem> by ValueImp(
        DataSourceArrayList<OptionItem>().apply {
            // fillListSpacedByGroups first clears this new list and puts a SpaceFillItem with id 1
            // between non-empty groups. This gives eight entries: add (0), delete (7), space,
            // flipH (3), bringToFront (6), space, undo (9), redo (8). Undo and redo start
            // disabled.
            SpaceItem.fillListSpacedByGroups(
                this,
                listOf(
                    listOf(
                        QuickOptionItem(0, R.string.pesdk_sticker_button_add, ImageSource.create(R.drawable.imgly_icon_add)),
                        QuickOptionItem(7, R.string.pesdk_sticker_button_delete, ImageSource.create(R.drawable.imgly_icon_delete))
                    ),
                    listOf(
                        QuickOptionItem(3, R.string.pesdk_sticker_button_flipH, ImageSource.create(R.drawable.imgly_icon_horizontal_flip)),
                        QuickOptionItem(6, R.string.pesdk_sticker_button_bringToFront, ImageSource.create(R.drawable.imgly_icon_to_front))
                    ),
                    listOf(
                        HistoryOption(9, R.drawable.imgly_icon_undo, false),
                        HistoryOption(8, R.drawable.imgly_icon_redo, false)
                    )
                )
            )
        },
        DataSourceArrayList::class.java as Class<DataSourceArrayList<OptionItem>>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    @Suppress("UNCHECKED_CAST")
    val stickerLists: DataSourceIdItemList<AbstractIdItem> by ValueImp(
        DataSourceIdItemList<AbstractIdItem>().apply {
            // Emoticons come before shapes. Each category is a folder, so findById with deep set
            // also looks into their stickers.
            add(StickerPackEmoticons.getStickerCategory())
            add(StickerPackShapes.getStickerCategory())
        },
        DataSourceIdItemList::class.java as Class<DataSourceIdItemList<AbstractIdItem>>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    /** Replaces the content of [stickerLists]; null leaves it empty. */
    fun setStickerLists(list: List<AbstractIdItem>?) {
        // Clears and refills the same list object. A copy is taken first, so passing stickerLists
        // itself keeps its categories.
        stickerLists.set(list)
    }
}
