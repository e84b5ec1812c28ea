/*
 * Tests UiConfigTextDesign on its own: its default quick options, designs and colours, how the
 * default text colour and layout are picked and cached, how the list setters refill the same list
 * objects, what happens when the lists are empty, and its parcel round trip.
 */
package ly.img.android.pesdk.ui.model.state

import ly.img.android.IMGLY
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.backend.model.state.parcelRoundTrip
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocks
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMasked
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.TextDesignColorItem
import ly.img.android.pesdk.ui.panels.item.TextDesignItem
import ly.img.android.pesdk.ui.text_design.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UiConfigTextDesignTest {

    /**
     * The init block sits above config, and Kotlin runs initialisers in declaration order, so
     * IMGLY is set up before the settings model is built.
     */
    init {
        IMGLY.init(RuntimeEnvironment.getApplication())
    }

    private val config = SettingsList(IMGLYProduct.PESDK).getSettingsModel(UiConfigTextDesign::class.java)

    /**
     * Reduces each colour item to its class, name and colour value, so lists from two instances
     * compare by content.
     */
    private fun colors(list: List<ColorItem>) = list.map { Triple(it.javaClass, it.name, it.data.color) }

    @Test
    fun defaultsAndTheirCachedChoice() {
        // The default quick options carry ids 5, 2, 0, 1, 3 and 4 in that order, with two
        // SpaceFillItems among them.
        assertEquals(listOf(5, 2, 0, 1, 3, 4), config.quickOptionList.filter { it !is SpaceFillItem }.map { it.id })
        assertEquals(2, config.quickOptionList.count { it is SpaceFillItem })
        assertEquals(16, config.textDesignList.size)
        assertEquals(15, config.textColorList.size)
        assertEquals("White", config.textColorList[0].name)
        assertFalse(config.hasNonDefaults())

        // First non-pipette colour, kept once chosen.
        config.setTextColorList(ColorPipetteItem(R.string.pesdk_common_title_pipettableColor),
            TextDesignColorItem("Red", ColorAsset(0xFFFF0000.toInt())))
        assertEquals(0xFFFF0000.toInt(), config.getDefaultTextColor())
        config.setTextColorList(TextDesignColorItem("Blue", ColorAsset(0xFF0000FF.toInt())))
        assertEquals(0xFFFF0000.toInt(), config.getDefaultTextColor())
        // setDefaultTextColor returns the config itself, so the call chains, and an explicit
        // colour replaces the cached one.
        assertEquals(0x12345678, config.setDefaultTextColor(0x12345678).getDefaultTextColor())

        // With no id set, the default layout is TextDesignBlocks.
        assertEquals(TextDesignBlocks.ID, config.getDefaultLayout())
        config.setDefaultLayoutId(TextDesignMasked.ID)
        assertEquals(TextDesignMasked.ID, config.getDefaultLayout())
    }

    @Test
    fun setListsReplaceTheContentOfTheSameList() {
        // References taken before the setters; the asserts below show the setters clear and refill
        // these same objects rather than swapping in new ones.
        val colorList = config.textColorList
        val designList = config.textDesignList
        val item = TextDesignItem(TextDesignMasked.ID, R.string.pesdk_textDesign_asset_masked,
            ImageSource.create(R.drawable.imgly_icon_text_design_masked))

        config.setTextColorList(arrayListOf<ColorItem>(TextDesignColorItem("Red", ColorAsset(1))))
        config.setTextDesignList(arrayListOf(item))
        assertSame(colorList, config.textColorList)
        assertEquals(listOf("Red"), colorList.map { it.name })
        assertEquals(listOf(item.id), designList.map { it.id })

        // The vararg setter keeps duplicates, so passing the same item twice gives two entries.
        config.setTextDesignList(item, item)
        assertSame(designList, config.textDesignList)
        assertEquals(2, designList.size)
        // Passing null empties the list instead of throwing.
        config.setTextDesignList(null)
        assertEquals(0, designList.size)
    }

    @Test
    fun emptyListsWithoutDefaultsThrow() {
        // A new test instance means no default colour or layout was cached or set, so with both
        // lists empty there is nothing to pick and both getters throw.
        config.setTextColorList(arrayListOf())
        config.setTextDesignList(arrayListOf())
        assertThrows(RuntimeException::class.java) { config.getDefaultTextColor() }
        assertThrows(RuntimeException::class.java) { config.getDefaultLayout() }
    }

    @Test
    fun parcelBringsBackEveryListAndTheDefaults() {
        // An explicit default colour is set so the test can see it survive the parcel; the layout
        // is compared with the source's own default.
        config.setDefaultTextColor(7)
        val restored = parcelRoundTrip(config, UiConfigTextDesign.CREATOR)

        // Items are compared through the fields mapped here rather than as objects.
        assertEquals(config.quickOptionList.map { it.javaClass to it.id }, restored.quickOptionList.map { it.javaClass to it.id })
        assertEquals(
            config.textDesignList.map { Triple(it.id, it.name, it.thumbnailSource) },
            restored.textDesignList.map { Triple(it.id, it.name, it.thumbnailSource) })
        assertEquals(colors(config.textColorList), colors(restored.textColorList))
        assertEquals(7, restored.getDefaultTextColor())
        assertEquals(config.getDefaultLayout(), restored.getDefaultLayout())
    }
}
