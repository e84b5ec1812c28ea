package ly.img.android.sdk.config

import ly.img.android.pesdk.backend.model.state.manager.SettingsList

// Runs the block and returns null when a class of an optional module is missing.
inline fun <T> skipIfNotExists(block: () -> T?): T? {
    return try {
        block()
    } catch (e: NoClassDefFoundError) {
        null
    }
}

/**
 * The root of a configuration that ConfigLoader.readFrom fills; applyOn applies every section set.
 */
class Configuration {
    var adjustment: Adjustment? = null
    var export: Export? = null
    var filter: FilterClass? = null
    var focus: Focus? = null
    var frame: FrameClass? = null
    var sticker: StickerClass? = null
    var textdesign: Textdesign? = null
    var custom: Custom? = null

    fun applyOn(settingsList: SettingsList) {
        adjustment?.applyOn(settingsList)
        export?.applyOn(settingsList)
        filter?.applyOn(settingsList)
        focus?.applyOn(settingsList)
        frame?.applyOn(settingsList)
        sticker?.applyOn(settingsList)
        textdesign?.applyOn(settingsList)
    }
}
