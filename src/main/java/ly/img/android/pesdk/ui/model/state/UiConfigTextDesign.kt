/*
 * Holds the text design tool's settings as parcelable state: the quick option bar, the selectable
 * text design layouts, the text colors, and optional default color and layout overrides. Each
 * value is a delegated property backed by ValueImp from ImglySettings with
 * RevertStrategy.PRIMITIVE. The two default getters resolve lazily. When no override is stored,
 * they derive a value from the matching list, write it back into the override field and return it,
 * so later calls return that stored value even if the list changes. An empty list with no override
 * makes the getter throw a RuntimeException.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocks
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocksCondensed
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocksLight
import ly.img.android.pesdk.backend.text_design.layout.TextDesignCelebrate
import ly.img.android.pesdk.backend.text_design.layout.TextDesignCelebrateSimple
import ly.img.android.pesdk.backend.text_design.layout.TextDesignEqualWidth
import ly.img.android.pesdk.backend.text_design.layout.TextDesignEqualWidthFat
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMasked
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedBadge
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedSpeechBubble
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedSpeechBubbleComic
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMultiline
import ly.img.android.pesdk.backend.text_design.layout.TextDesignParticles
import ly.img.android.pesdk.backend.text_design.layout.TextDesignRotated
import ly.img.android.pesdk.backend.text_design.layout.TextDesignSunshine
import ly.img.android.pesdk.backend.text_design.layout.TextDesignWatercolor
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.TextDesignColorItem
import ly.img.android.pesdk.ui.panels.item.TextDesignInvertOption
import ly.img.android.pesdk.ui.panels.item.TextDesignItem
import ly.img.android.pesdk.ui.panels.item.TextDesignQuickOption
import ly.img.android.pesdk.ui.text_design.R
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * Settings of the text design tool: its quick options, text design layouts and text colors.
 */
class UiConfigTextDesign(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * Android's Parcelable machinery needs this creator to rebuild instances. createFromParcel
     * passes the parcel to the primary constructor, which hands it on to ImglySettings.
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiConfigTextDesign> {
            override fun createFromParcel(source: Parcel): UiConfigTextDesign {
                return UiConfigTextDesign(source)
            }

            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            override fun newArray(size: Int): Array<UiConfigTextDesign?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * The quick option list, including the invert option and undo/redo
     */
    @Suppress("UNCHECKED_CAST")
    var quickOptionList: DataSourceArrayList<OptionItem> by ValueImp(
            DataSourceArrayList<OptionItem>().apply {
                // The two SpaceFillItem entries split this list into three runs. The first holds
                // quick options 5 and 2, the second holds the invert option and quick option 1,
                // and the last holds undo and redo.
                add(TextDesignQuickOption(5))
                add(TextDesignQuickOption(2))
                add(SpaceFillItem(1))
                add(TextDesignInvertOption(0))
                add(TextDesignQuickOption(1))
                add(SpaceFillItem(1))
                // Undo and redo use ids 3 and 4, which differ from the ids 5, 2, 0 and 1 used by
                // the options above.
                add(HistoryOption(3, R.drawable.imgly_icon_undo, false))
                add(HistoryOption(4, R.drawable.imgly_icon_redo, false))
            },
            DataSourceArrayList::class.java as Class<DataSourceArrayList<OptionItem>>,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf()
    )

    /**
     * Get a list of [TextDesignItem]s, see [TextDesignItem.id]
     *
     * @see TextDesignItem
     *
     * @return the list of [ly.img.android.pesdk.ui.panels.item.TextDesignItem]
     */
    @Suppress("UNCHECKED_CAST")
    val textDesignList: DataSourceIdItemList<TextDesignItem> by ValueImp(DataSourceIdItemList<TextDesignItem>().apply {
        // The list order matters. When no default layout is set, getDefaultLayout returns the id
        // of element 0, so TextDesignBlocks is the default unless this list is replaced or an id
        // is set. The property is a val, so its contents are changed through setTextDesignList
        // rather than by reassignment.
        add(TextDesignItem(TextDesignBlocks.ID, R.string.pesdk_textDesign_asset_blocks, ImageSource.create(R.drawable.imgly_icon_text_design_blocks)))
        add(TextDesignItem(TextDesignRotated.ID, R.string.pesdk_textDesign_asset_rotated, ImageSource.create(R.drawable.imgly_icon_text_design_rotated)))
        add(TextDesignItem(TextDesignBlocksLight.ID, R.string.pesdk_textDesign_asset_blocksLight, ImageSource.create(R.drawable.imgly_icon_text_design_blocks_light)))
        add(TextDesignItem(TextDesignEqualWidth.ID, R.string.pesdk_textDesign_asset_equalWidth, ImageSource.create(R.drawable.imgly_icon_text_design_equal_width)))
        add(TextDesignItem(TextDesignMasked.ID, R.string.pesdk_textDesign_asset_masked, ImageSource.create(R.drawable.imgly_icon_text_design_masked)))
        add(TextDesignItem(TextDesignCelebrate.ID, R.string.pesdk_textDesign_asset_celebrate, ImageSource.create(R.drawable.imgly_icon_text_design_celebrate)))
        add(TextDesignItem(TextDesignSunshine.ID, R.string.pesdk_textDesign_asset_sunshine, ImageSource.create(R.drawable.imgly_icon_text_design_sunshine)))
        add(TextDesignItem(TextDesignMaskedBadge.ID, R.string.pesdk_textDesign_asset_maskedBadge, ImageSource.create(R.drawable.imgly_icon_text_design_masked_badge)))
        add(TextDesignItem(TextDesignBlocksCondensed.ID, R.string.pesdk_textDesign_asset_blocksCondensed, ImageSource.create(R.drawable.imgly_icon_text_design_blocks_condensed)))
        add(TextDesignItem(TextDesignCelebrateSimple.ID, R.string.pesdk_textDesign_asset_celebrateSimple, ImageSource.create(R.drawable.imgly_icon_text_design_celebrate_simple)))
        add(TextDesignItem(TextDesignEqualWidthFat.ID, R.string.pesdk_textDesign_asset_equalWidthFat, ImageSource.create(R.drawable.imgly_icon_text_design_equal_width_fat)))
        add(TextDesignItem(TextDesignWatercolor.ID, R.string.pesdk_textDesign_asset_watercolor, ImageSource.create(R.drawable.imgly_icon_text_design_watercolor)))
        add(TextDesignItem(TextDesignParticles.ID, R.string.pesdk_textDesign_asset_particles, ImageSource.create(R.drawable.imgly_icon_text_design_particles)))
        add(TextDesignItem(TextDesignMaskedSpeechBubble.ID, R.string.pesdk_textDesign_asset_maskedSpeechBubble, ImageSource.create(R.drawable.imgly_icon_text_design_masked_speech_bubble)))
        add(TextDesignItem(TextDesignMaskedSpeechBubbleComic.ID, R.string.pesdk_textDesign_asset_maskedSpeechBubbleComic, ImageSource.create(R.drawable.imgly_icon_text_design_masked_speech_bubble_comic)))
        add(TextDesignItem(TextDesignMultiline.ID, R.string.pesdk_textDesign_asset_multiline, ImageSource.create(R.drawable.imgly_icon_text_design_multiline)))
    }, DataSourceIdItemList::class.java as Class<DataSourceIdItemList<TextDesignItem>>, RevertStrategy.PRIMITIVE, true, arrayOf())

    /**
     * The backing store for textColorList. It is exposed through that getter and refilled in place
     * by the setTextColorList overloads.
     */
    @Suppress("UNCHECKED_CAST")
    private val colorListValue: DataSourceArrayList<ColorItem> by ValueImp(DataSourceArrayList<ColorItem>().apply {
        // White comes first, so getDefaultTextColor falls back to it when no default is set. toInt
        // is needed because the literal 0xFFFFFFFF is a Long above Int.MAX_VALUE; it becomes the
        // ARGB int -1.
        add(TextDesignColorItem(R.string.pesdk_common_title_whiteColor, ColorAsset(0xFFFFFFFF.toInt())))
        add(TextDesignColorItem(R.string.pesdk_common_title_grayColor, ColorAsset(0xFF7D7D7D.toInt())))
        add(TextDesignColorItem(R.string.pesdk_common_title_blackColor, ColorAsset(0xFF000000.toInt())))
        add(TextDesignColorItem(R.string.pesdk_common_title_lightBlueColor, ColorAsset(0xFF66CCFF.toInt())))
        add(TextDesignColorItem(R.string.pesdk_common_title_blueColor, ColorAsset(0xFF6686FF.toInt())))
        add(TextDesignColorItem(R.string.pesdk_common_title_purpleColor, ColorAsset(0xFF8666FF.toInt())))
        add(TextDesignColorItem(R.string.pesdk_common_title_orchidColor, ColorAsset(0xFFBD67E3.toInt())))
        add(TextDesignColorItem(R.string.pesdk_common_title_pinkColor, ColorAsset(0xFFFF65CB.toInt())))
        add(TextDesignColorItem(R.string.pesdk_common_title_redColor, ColorAsset(0xFFE75050.toInt())))
        add(TextDesignColorItem(R.string.pesdk_common_title_orangeColor, ColorAsset(0xFFF28855.toInt())))
        add(TextDesignColorItem(R.string.pesdk_common_title_goldColor, ColorAsset(0xFFFECC66.toInt())))
        add(TextDesignColorItem(R.string.pesdk_common_title_yellowColor, ColorAsset(0xFFFFF763.toInt())))
        add(TextDesignColorItem(R.string.pesdk_common_title_oliveColor, ColorAsset(0xFFCBFF65.toInt())))
        add(TextDesignColorItem(R.string.pesdk_common_title_greenColor, ColorAsset(0xFF9CEF96.toInt())))
        add(TextDesignColorItem(R.string.pesdk_common_title_aquamarinColor, ColorAsset(0xFF54FFEA.toInt())))
    }, DataSourceArrayList::class.java as Class<DataSourceArrayList<ColorItem>>, RevertStrategy.PRIMITIVE, true, arrayOf())

    /**
     * A null value means no default has been chosen or derived yet. The boxed Integer class lets
     * ValueImp hold that null.
     */
    @Suppress("UNCHECKED_CAST")
    private var defaultTextColorValue: Int? by ValueImp<Int?>(null, Int::class.javaObjectType as Class<Int?>, RevertStrategy.PRIMITIVE, true, arrayOf())
    /**
     * A null value means the default layout is taken from the first entry of textDesignList on the
     * next getDefaultLayout call.
     */
    @Suppress("UNCHECKED_CAST")
    private var defaultLayoutIdValue: String? by ValueImp<String?>(null, String::class.java as Class<String?>, RevertStrategy.PRIMITIVE, true, arrayOf())


    /**
     * Returns the default color for text
     *
     * @return default text color
     */
    fun getDefaultTextColor(): Int {
        // The Elvis operator returns a stored override directly. The returns inside run exit
        // getDefaultTextColor itself, because run is inline.
        return defaultTextColorValue ?: run {
            if (colorListValue.size > 0) {
                // First item that is no pipette, otherwise the last item of the list
                var colorItem: ColorItem? = null
                // The loop stops at the first item that is not a ColorPipetteItem. colorItem keeps
                // the last item visited, so a list made only of pipettes yields its last item. For
                // example, [pipette, white, gray] gives white, and [pipette] gives the pipette's
                // own color.
                for (item in colorListValue) {
                    colorItem = item
                    if (item !is ColorPipetteItem) {
                        break
                    }
                }
                // The !! cannot fail here, because size > 0 guarantees the loop body ran at least
                // once.
                val textColor = colorItem!!.data.color
                // The derived color is stored so later calls skip the scan. After this, replacing
                // the color list does not change the default until setDefaultTextColor is called.
                defaultTextColorValue = textColor
                return textColor
            } else {
                // Reached only when the color list is empty and no default color was ever set or
                // derived.
                throw RuntimeException("The UiConfigTextDesign.textColorList is empty, please provide at minimum one item or set UiConfigTextDesign.setDefaultTextColor(int color)")
            }

        }
    }

    /**
     * Set the default color for text
     *
     * @param defaultTextColor the default text color
     * @return the UiConfigTextDesign object
     */
    fun setDefaultTextColor(defaultTextColor: Int): UiConfigTextDesign {
        // Replaces any stored or previously derived default color, and returns this so calls can
        // be chained.
        defaultTextColorValue = defaultTextColor
        return this
    }

    /**
     * Returns the default layout (see [TextDesignItem.id])
     *
     * @return the default layout id
     *         see [TextDesignItem.id]
     */
    fun getDefaultLayout(): String {
        // The stored layout id wins when present. Otherwise the inline run block returns from
        // getDefaultLayout directly.
        return defaultLayoutIdValue ?: run {
            // Only the first entry is considered; the remaining entries never influence the
            // fallback.
            if (textDesignList.size > 0) {
                val layoutId = textDesignList[0].id
                // The derived id is stored, so a later setTextDesignList leaves this default as it
                // is unless setDefaultLayoutId is called.
                defaultLayoutIdValue = layoutId
                return layoutId
            } else {
                // Reached only when textDesignList is empty and no layout id is stored.
                throw RuntimeException("The UiConfigTextDesign.textDesignList is empty, please provide at minimum one item or set UiConfigTextDesign.setDefaultLayoutId((String id)")
            }
        }
    }

    /**
     * Set the default layout (see [TextDesignItem.id])
     *
     * @param layoutId the default layout id
     *         pass null if you want to use the first item in the list
     * @return the UiConfigTextDesign object
     */
    fun setDefaultLayoutId(layoutId: String?): UiConfigTextDesign {
        // Passing null clears the stored id, so the next getDefaultLayout call re-derives it from
        // the current first list entry.
        defaultLayoutIdValue = layoutId
        return this
    }

    /**
     * List of [ColorItem] objects that are the selectable colors for text
     *
     * @return the color list
     */
    val textColorList: ArrayList<ColorItem> @JvmName("getTextColorList")
    get() = colorListValue

    /**
     * Set the shown colors for text
     *
     * @param textColorList the color list
     */
    @JvmName("setTextColorList")
    fun setTextColorList(textColorList: ArrayList<ColorItem>) {
        // The new items go into the existing list through its set method; the property is not
        // reassigned, so holders of textColorList keep the same object. A default color already
        // stored stays as it is.
        colorListValue.set(textColorList)
    }

    /**
     * Set the shown colors for text
     *
     * @param textColorList the color list
     */
    fun setTextColorList(vararg textColorList: ColorItem) {
        // The vararg array is spread into a List so it can use the same set call as the ArrayList
        // overload.
        colorListValue.set(listOf(*textColorList))
    }

    /**
     * Set the [ly.img.android.pesdk.ui.panels.item.TextDesignItem]s that should be shown to the user
     *
     * @param textDesignList the text design asset list
     */
    fun setTextDesignList(textDesignList: ArrayList<TextDesignItem>?) {
        // textDesignList is a val, so the update goes through the list's own set method. The
        // nullable argument is forwarded unchanged, and a stored default layout id is not cleared.
        this.textDesignList.set(textDesignList)
    }

    /**
     * Set the [ly.img.android.pesdk.ui.panels.item.TextDesignItem]s that should be shown to the user
     *
     * @param textDesignList the text design asset list
     */
    fun setTextDesignList(vararg textDesignList: TextDesignItem) {
        // The vararg items are spread into a List and passed to the same set call as the ArrayList
        // overload.
        this.textDesignList.set(listOf(*textDesignList))
    }


    /**
     * This returns false whatever values have been set, so no change to this configuration is
     * reported as a non-default.
     */
    override fun hasNonDefaults() = false
}
