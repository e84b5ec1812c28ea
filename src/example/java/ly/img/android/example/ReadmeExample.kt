/*
 * Runs the README flow on Robolectric's application: set the library context, make a photo
 * SettingsList, let ConfigLoader apply a nested map of sections to it, then print what the list's
 * models hold.
 */
package ly.img.android.example

import ly.img.android.IMGLY
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.ui.model.state.UiConfigAdjustment
import ly.img.android.pesdk.ui.model.state.UiConfigFilter
import ly.img.android.pesdk.ui.model.state.UiConfigSticker
import ly.img.android.sdk.config.ConfigLoader
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * README's example: a caller reads a configuration map and applies it to an editor's settings.
 * Robolectric stands in for the device; this prints and asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ReadmeExample {
    @Test
    fun run() {
        // This must come first, because appContext is lateinit and any read before init throws.
        // init keeps the application context when there is one.
        IMGLY.init(RuntimeEnvironment.getApplication())
        // Models are made lazily, one per class, the first time getSettingsModel asks for them.
        val settingsList = SettingsList(IMGLYProduct.PESDK)

        // Keys name config sections, and values are nested maps and lists of plain values.
        val config = hashMapOf<String, Any>(
            "adjustment" to hashMapOf("items" to arrayListOf("brightness", "contrast", "gamma")),
            "filter" to hashMapOf("flattenCategories" to true),
            "sticker" to hashMapOf(
                "personalStickers" to true,
                "categories" to arrayListOf(hashMapOf("identifier" to "imgly_sticker_category_shapes"))),
            "export" to hashMapOf(
                "filename" to "exports/photo.jpg",
                "image" to hashMapOf("format" to "image/jpeg", "quality" to 0.85)))
        ConfigLoader.readFrom(config).applyOn(settingsList)

        // Returns the list's single instance of this class, made on first request and reused after
        // that.
        val saveSettings = settingsList.getSettingsModel(PhotoEditorSaveSettings::class.java)
        println("adjust options: " + settingsList.getSettingsModel(UiConfigAdjustment::class.java).optionList.map { it.id })
        println("filters: " + settingsList.getSettingsModel(UiConfigFilter::class.java).filterList.map { it.id })
        // A sticker list without an id is printed by its class name.
        println("sticker categories: " + settingsList.getSettingsModel(UiConfigSticker::class.java).stickerLists.map { it.id ?: it.javaClass.simpleName })
        println("output path: " + saveSettings.outputFilePath)
        // Gives 80, the default, unless something has set the quality.
        println("jpeg quality: " + saveSettings.getJpegQuality())
    }
}
