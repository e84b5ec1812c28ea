/*
 * Feeds config maps shaped like decoded JSON to ConfigLoader and checks both halves of its work:
 * readFrom turns the map into typed config objects, converting numbers, colours, enum strings and
 * URIs, and applyOn writes those objects into a SettingsList, replacing option lists, building
 * filter, frame and sticker categories and registering custom assets. Most tests read and apply in
 * one step through the apply helper, then inspect the resulting settings models by item ids.
 */
package ly.img.android.sdk.config

import android.media.MediaFormat
import android.net.Uri
import java.io.File
import ly.img.android.IMGLY
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.assets.filter.basic.FilterPackBasic
import ly.img.android.pesdk.assets.frame.basic.FramePackBasic
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.filter.DuotoneFilterAsset
import ly.img.android.pesdk.backend.filter.LutColorFilterAsset
import ly.img.android.pesdk.backend.model.config.FrameAsset
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.VideoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocks
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMasked
import ly.img.android.pesdk.ui.model.state.UiConfigAdjustment
import ly.img.android.pesdk.ui.model.state.UiConfigFilter
import ly.img.android.pesdk.ui.model.state.UiConfigFocus
import ly.img.android.pesdk.ui.model.state.UiConfigFrame
import ly.img.android.pesdk.ui.model.state.UiConfigSticker
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.FolderItem
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.PersonalStickerAddItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Config maps shaped as a JSON bridge hands them in: HashMap, ArrayList, Double, String. */
private fun obj(vararg entries: Pair<String, Any>) = hashMapOf(*entries)

private fun list(vararg values: Any) = arrayListOf(*values)

/**
 * Builds a fresh SettingsList for the given product, so each call starts from that product's
 * defaults, then reads the config and applies it on the list.
 */
private fun apply(config: HashMap<String, Any>, product: IMGLYProduct = IMGLYProduct.PESDK) =
    SettingsList(product).also { ConfigLoader.readFrom(config).applyOn(it) }

/**
 * Option items carry Int ids and id items String ids, so the result is a mixed list compared
 * against lists of ints or strings.
 */
private fun List<*>.ids() = map { if (it is OptionItem) it.id else (it as AbstractIdItem).id }

@RunWith(RobolectricTestRunner::class)
class ConfigurationTest {

    @Before
    fun setUp() {
        IMGLY.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun readingFillsTypedObjectsConvertsNumbersAndSkipsUnknownKeys() {
        val config = ConfigLoader.readFrom(obj(
            "export" to obj("image" to obj("quality" to 0.8, "format" to "image/png"), "video" to obj("bitRate" to 2.0E6)),
            "focus" to obj("items" to list("gaussian")),
            "frame" to obj("items" to list(obj("identifier" to "f", "layoutMode" to "vertical-inside", "relativeScale" to 0.5,
                "imageGroups" to obj("top" to obj("midMode" to "stretch", "midURI" to "https://example.com/m.png"))))),
            "filter" to obj("categories" to list(obj("identifier" to "c", "items" to list(
                obj("identifier" to "d", "horizontalTileCount" to 4.0, "lightColor" to list(1.0, 0.5, 0.0), "darkColor" to list(0.0, 0.0, 0.0, 0.5)))))),
            "unknownSection" to "x"
        ))
        // 0.8 arrives as a Double and is narrowed to the Float field; the string image/png selects
        // IMAGE_PNG.
        assertEquals(0.8f, config.export!!.image!!.quality)
        assertEquals(ImageFormat.IMAGE_PNG, config.export!!.image!!.format)
        // 2.0E6 becomes the Int 2000000 because no fraction is lost.
        assertEquals(2000000, config.export!!.video!!.bitRate)
        // The string gaussian gives FocusTool.GAUSSIAN, and vertical-inside below gives
        // VERTICAL_INSIDE, so enum values are matched from lower-case, dash-separated text.
        assertEquals(listOf(FocusTool.GAUSSIAN), config.focus!!.items!!.toList())
        val frame = config.frame!!.items!![0]
        assertEquals(FrameLayoutMode.VERTICAL_INSIDE, frame.layoutMode)
        assertEquals(0.5f, frame.relativeScale)
        assertEquals(FrameTileMode.STRETCH, frame.imageGroups!!.top!!.midMode)
        assertEquals(Uri.parse("https://example.com/m.png"), frame.imageGroups!!.top!!.midURI!!.uri)
        val filter = config.filter!!.categories!![0].items!![0]
        assertEquals(4, filter.horizontalTileCount)
        // A colour list holds red, green, blue and an optional alpha as fractions of 1: 1.0 gives
        // FF, 0.5 gives 7F and a missing alpha gives FF, so (1.0, 0.5, 0.0) reads as 0xFFFF7F00.
        assertEquals(0xFFFF7F00.toInt(), filter.lightColor!!.value)
        // The fourth value is alpha, so (0, 0, 0, 0.5) gives 0x7F000000.
        assertEquals(0x7F000000, filter.darkColor!!.value)
        // Keys that match no field are logged under the ImglyConfigLoader tag instead of failing
        // the read.
        assertTrue(ShadowLog.getLogsForTag("ImglyConfigLoader").any { "unknownSection" in it.msg })
        // A raw value that its parser can't read is logged and left out.
        assertNull(ConfigLoader.readFrom(obj("sticker" to obj("colors" to list(obj("color" to list(1.0))))))
            .sticker!!.colors!![0].color)

        // A number that loses more than 0.0001 when converted is refused.
        assertThrows(IllegalArgumentException::class.java) {
            // 2.5 would become 2 for the Int bitRate, losing 0.5, so readFrom throws.
            ConfigLoader.readFrom(obj("export" to obj("video" to obj("bitRate" to 2.5))))
        }
        // A whole number read for a boxed Double comes back as a Double.
        assertEquals(2.0, ConfigLoader.ObjectReader(Video::class.java).readObject(2, java.lang.Double::class.java))
    }

    @Test
    fun parseUriTurnsAppResourceNamesIntoResourceUris() {
        val groups = ConfigLoader.readFrom(obj("frame" to obj("items" to list(obj("imageGroups" to obj("top" to obj(
            "startURI" to "imgly_broken_or_missing_file", "midURI" to "https://example.com/m.png", "endURI" to "no_such_resource"))))))
        ).frame!!.items!![0].imageGroups!!.top!!
        val packageName = RuntimeEnvironment.getApplication().packageName
        // imgly_broken_or_missing_file names a drawable of the app, so it becomes an
        // android.resource Uri of the package name, the type drawable and that name.
        assertEquals("android.resource://$packageName/drawable/imgly_broken_or_missing_file", groups.startURI!!.uri.toString())
        assertEquals("https://example.com/m.png", groups.midURI!!.uri.toString())
        // A name with no matching resource is kept as a Uri of the bare text.
        assertEquals("no_such_resource", groups.endURI!!.uri.toString())
    }

    @Test
    fun adjustmentListsItemsInConfigOrderWithOrWithoutReset() {
        // Applies only an adjustment section and returns the ids of the resulting adjustment
        // options in list order.
        fun ids(adjustment: HashMap<String, Any>) =
            apply(obj("adjustment" to adjustment)).getSettingsModel(UiConfigAdjustment::class.java).optionList.ids()

        // Id 14 is the reset option, as the last assert shows by removing it; it comes first,
        // followed by the listed tools in config order.
        assertEquals(listOf(14, 5, 7), ids(obj("items" to list("contrast", "brightness"))))
        assertEquals(listOf(15), ids(obj("items" to list("sharpness"), "showResetButton" to false)))
        val defaults = SettingsList(IMGLYProduct.PESDK).getSettingsModel(UiConfigAdjustment::class.java).optionList.ids()
        // Without items the default options stay, and showResetButton false only drops 14.
        assertEquals(defaults - 14, ids(obj("showResetButton" to false)))
    }

    @Test
    fun exportSetsPhotoOrVideoSaveSettingsOfItsProduct() {
        fun photo(export: HashMap<String, Any>) =
            apply(obj("export" to export)).getSettingsModel(PhotoEditorSaveSettings::class.java)

        // Quality 0.456 is scaled to 45.6 and rounded to 46 for the JPEG quality; the heif format
        // gives export format 1, and tiff below gives 2.
        val jpeg = photo(obj("filename" to "/data/out.jpg", "image" to obj("quality" to 0.456, "format" to "image/heif")))
        assertEquals("/data/out.jpg", jpeg.outputFilePath)
        assertEquals(46, jpeg.getJpegQuality())
        assertEquals(1, jpeg.getExportFormat())
        val png = photo(obj("filename" to "file:///data/out.png", "image" to obj("format" to "image/tiff")))
        // A file Uri string is stored as its path, without the scheme.
        assertEquals("/data/out.png", png.outputFilePath)
        assertEquals(2, png.getExportFormat())
        val externalCache = RuntimeEnvironment.getApplication().externalCacheDir
        // A relative filename is placed under the app's external cache dir.
        assertEquals(File(externalCache, "dir/out.jpg").absolutePath, photo(obj("filename" to "dir/out.jpg")).outputFilePath)
        // With no filename at all, a generated path is used whose file name starts with export.
        assertTrue(File(photo(obj()).outputFilePath!!).name.startsWith("export"))

        // Under VESDK the same export section goes to the video save settings, taking filename and
        // bitRate, while the photo save settings keep a null path.
        val video = apply(obj("export" to obj("filename" to "/data/out.mp4", "video" to obj("bitRate" to 3.0E6, "codec" to "hevc"))), IMGLYProduct.VESDK)
        val videoSettings = video.getSettingsModel(VideoEditorSaveSettings::class.java)
        assertEquals("/data/out.mp4", videoSettings.outputFilePath)
        assertEquals(3000000, videoSettings.bitRate)
        assertEquals(MediaFormat.MIMETYPE_VIDEO_AVC, videoSettings.getExportFormat())
        assertEquals(null, video.getSettingsModel(PhotoEditorSaveSettings::class.java).outputFilePath)
    }

    @Test
    fun filterUsesPackOrBuildsCategoriesAndRegistersCustomAssets() {
        // Returns both the settings list, to look up registered assets, and the filter list of the
        // filter UI config.
        fun filters(filter: HashMap<String, Any>) = apply(obj("filter" to filter)).let {
            it to it.getSettingsModel(UiConfigFilter::class.java).filterList
        }

        // Without categories the whole basic pack is used, with its folders, or flattened when
        // flattenCategories is true.
        assertEquals(FilterPackBasic.getFilterPack().ids(), filters(obj()).second.ids())
        assertEquals(FilterPackBasic.getFilterPackWithoutFolders().ids(), filters(obj("flattenCategories" to true)).second.ids())

        val categories = list(
            obj("identifier" to "imgly_filter_category_classic"),
            obj("identifier" to "mine", "name" to "Mine", "items" to list(
                obj("identifier" to "imgly_lut_warm"),
                obj("identifier" to "my_lut", "name" to "My LUT", "lutURI" to "https://example.com/lut.png", "verticalTileCount" to 4.0),
                obj("identifier" to "my_duotone", "lightColor" to list(1.0, 1.0, 1.0), "darkColor" to list(0.0, 0.0, 0.0))
            )),
            obj("identifier" to "unknown")
        )
        val (settingsList, folders) = filters(obj("categories" to categories))
        // imgly_filter_none is put first; the classic category is taken from the pack by
        // identifier, mine is built from its items, and the unknown category is dropped.
        assertEquals(listOf("imgly_filter_none", "imgly_filter_category_classic", "mine"), folders.ids())
        val mine = folders[2] as FolderItem
        // An item id found among the pack's filters, here imgly_lut_warm, is reused, while items
        // with their own data become new LUT or duotone assets.
        assertEquals(listOf("imgly_lut_warm", "my_lut", "my_duotone"), mine.itemList.ids())
        // A custom category without a thumbnail gets the broken-or-missing-file drawable.
        assertEquals(ImageSource.create(R.drawable.imgly_broken_or_missing_file), mine.thumbnailSource)
        val lut = settingsList.config.getAssetById("my_lut") as LutColorFilterAsset
        assertEquals(4, lut.verticalTileCount)
        // Only the vertical count was given, so the horizontal one keeps the FilterItem default of
        // 8.
        assertEquals(8, lut.horizontalTileCount)
        val duotone = settingsList.config.getAssetById("my_duotone") as DuotoneFilterAsset
        // Colours without alpha get alpha FF, so white and black read as 0xFFFFFFFF and
        // 0xFF000000.
        assertEquals(listOf(0xFFFFFFFF.toInt(), 0xFF000000.toInt()), listOf(duotone.lightColor, duotone.darkColor))

        val flat = filters(obj("flattenCategories" to true, "categories" to categories)).second
        // Flattened, the folders disappear and their filters follow imgly_filter_none in category
        // order: mono and sepia from the classic category, then the three filters of mine.
        assertEquals(listOf("imgly_filter_none", "imgly_lut_mono", "imgly_lut_sepia", "imgly_lut_warm", "my_lut", "my_duotone"), flat.ids())

        // A category, or an item, without an identifier makes the apply helper throw.
        assertThrows(RuntimeException::class.java) { filters(obj("categories" to list(obj("name" to "No id")))) }
        assertThrows(RuntimeException::class.java) {
            filters(obj("categories" to list(obj("identifier" to "mine", "items" to list(obj("name" to "No id"))))))
        }
    }

    @Test
    fun focusReplacesOptionsAndPutsNoneFirstWhenAbsent() {
        fun ids(vararg items: String) =
            apply(obj("focus" to obj("items" to list(*items)))).getSettingsModel(UiConfigFocus::class.java).optionList.ids()

        // None is missing from the list, so id 0 is put first, followed by gaussian and radial in
        // config order.
        assertEquals(listOf(0, 4, 1), ids("gaussian", "radial"))
        // When none is listed it keeps its place, here after linear.
        assertEquals(listOf(3, 0), ids("linear", "none"))
    }

    @Test
    fun frameSetsOptionsAndFramesRegisteringCustomOnes() {
        val custom = obj("identifier" to "my_frame", "name" to "Mine", "imageGroups" to obj("left" to obj("midURI" to "https://example.com/m.png")))
        val settingsList = apply(obj("frame" to obj(
            "actions" to list("width", "opacity"),
            "items" to list(obj("identifier" to "imgly_frame_plain_dark"), custom)
        )))
        val frame = settingsList.getSettingsModel(UiConfigFrame::class.java)
        // The two actions become option ids 3 and 4, and no other option is added.
        assertEquals(listOf(3, 4), frame.optionList.ids())
        // imgly_frame_none comes first, the pack frame is found by identifier, and the custom
        // frame is built and registered as a FrameAsset.
        assertEquals(listOf("imgly_frame_none", "imgly_frame_plain_dark", "my_frame"), frame.frameList.ids())
        assertTrue(settingsList.config.getAssetById("my_frame") is FrameAsset)

        val whole = apply(obj("frame" to obj())).getSettingsModel(UiConfigFrame::class.java).frameList
        // An empty frame section leaves the whole basic frame pack.
        assertEquals(FramePackBasic.getFramePack().ids(), whole.ids())

        // A frame item with neither a known identifier nor imageGroups makes the apply throw.
        assertThrows(RuntimeException::class.java) { apply(obj("frame" to obj("items" to list(obj("identifier" to "no_groups"))))) }
    }

    @Test
    fun stickerSetsColorsOptionsQuickOptionsAndCategories() {
        // PERSONAL_STICKER_OPTION_MODE is a static that the sticker section changes, so it is
        // saved here and restored right after apply, before any assert can fail, to keep the
        // change from reaching other tests.
        val previousMode = ImageStickerAsset.PERSONAL_STICKER_OPTION_MODE
        val settingsList = apply(obj("sticker" to obj(
            "colors" to list(obj("name" to "Red", "color" to list(1.0, 0.0, 0.0))),
            "defaultPersonalStickerTintMode" to "solid",
            "actions" to list("color", "opacity"),
            "canvasActions" to list("undo", "add"),
            "personalStickers" to true,
            "categories" to list(
                obj("identifier" to "imgly_sticker_category_shapes"),
                obj("identifier" to "mine", "name" to "Mine", "items" to list(
                    obj("identifier" to "imgly_sticker_emoticons_smile"),
                    obj("identifier" to "my_sticker", "stickerURI" to "https://example.com/s.png", "tintMode" to "colorized")
                )),
                obj("identifier" to "unknown")
            )
        )))
        val mode = ImageStickerAsset.PERSONAL_STICKER_OPTION_MODE
        ImageStickerAsset.PERSONAL_STICKER_OPTION_MODE = previousMode
        // The solid personal sticker tint mode selects TINT_STICKER.
        assertEquals(ImageStickerAsset.OPTION_MODE.TINT_STICKER, mode)

        val sticker = settingsList.getSettingsModel(UiConfigSticker::class.java)
        val colors = sticker.stickerColorList
        // A ColorPipetteItem is put before the configured colours.
        assertTrue(colors[0] is ColorPipetteItem)
        assertEquals(listOf("Red" to 0xFFFF0000.toInt()), colors.drop(1).map { (it as ColorItem).name to it.data.color })
        assertEquals(listOf(2, 1, 13), sticker.optionList.ids())
        val quick = sticker.quickOptionList
        assertEquals(listOf(0, 9), quick.filter { it !is SpaceFillItem }.ids())
        // The two quick options plus one SpaceFillItem make three entries.
        assertEquals(3, quick.size)

        val categories = sticker.stickerLists
        // personalStickers true puts a PersonalStickerAddItem ahead of the categories.
        assertTrue(categories[0] is PersonalStickerAddItem)
        // The unknown category is dropped; shapes is taken from the pack by identifier and mine is
        // built from its items.
        assertEquals(listOf("imgly_sticker_category_shapes", "mine"), categories.drop(1).ids())
        assertEquals(listOf("imgly_sticker_emoticons_smile", "my_sticker"), (categories[2] as StickerCategoryItem).itemList.ids())
        val asset = settingsList.config.getAssetById("my_sticker") as ImageStickerAsset
        // The colorized tint mode gives the custom sticker INK_STICKER.
        assertEquals(ImageStickerAsset.OPTION_MODE.INK_STICKER, asset.optionMode)

        val packs = apply(obj("sticker" to obj())).getSettingsModel(UiConfigSticker::class.java).stickerLists
        // Without categories the emoticons and shapes packs are listed, in that order.
        assertEquals(listOf("imgly_sticker_category_emoticons", "imgly_sticker_category_shapes"), packs.ids())
    }

    @Test
    fun textdesignSetsQuickOptionsColorsAndKeepsListedDesigns() {
        val textDesign = apply(obj("textdesign" to obj(
            "canvasActions" to list("redo", "delete", "invert"),
            "colors" to list(obj("name" to "Blue", "color" to list(0.0, 0.0, 1.0))),
            "items" to list(obj("identifier" to TextDesignMasked.ID), obj("identifier" to TextDesignBlocks.ID))
        ))).getSettingsModel(UiConfigTextDesign::class.java)
        val quick = textDesign.quickOptionList
        // Three canvas actions give ids 2, 0 and 4, and two SpaceFillItems bring the list to five
        // entries.
        assertEquals(listOf(2, 0, 4), quick.filter { it !is SpaceFillItem }.ids())
        assertEquals(5, quick.size)
        assertTrue(textDesign.textColorList[0] is ColorPipetteItem)
        assertEquals(listOf("Blue" to 0xFF0000FF.toInt()), textDesign.textColorList.drop(1).map { it.name to it.data.color })
        // Only the listed designs stay, but in the default order, Blocks before Masked, rather
        // than in config order.
        assertEquals(listOf(TextDesignBlocks.ID, TextDesignMasked.ID), textDesign.textDesignList.ids())
    }

    @Test
    fun customReadsThemesByName() {
        // themes is an object keyed by name, so it reads into a map whose keys are the theme
        // names, and applying such a config does not throw.
        val config = ConfigLoader.readFrom(obj("custom" to obj("themes" to obj("dark" to obj("unused" to 1.0), "light" to obj()))))
        config.applyOn(SettingsList(IMGLYProduct.PESDK))
        assertEquals(setOf("dark", "light"), config.custom!!.themes.keys)
    }
}
