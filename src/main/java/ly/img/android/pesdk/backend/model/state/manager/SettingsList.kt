package ly.img.android.pesdk.backend.model.state.manager

import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.model.state.AssetConfig

/**
 * Holds the settings models of one editor session for a [product], each made once, and the
 * assets of its [config]. Listeners added here get the events of its models.
 */
class SettingsList(val product: IMGLYProduct) {

    val config = AssetConfig()

    private val models = HashMap<Class<*>, ImglySettings>()
    private val listeners = ArrayList<(String) -> Unit>()

    @JvmName("requireConfig")
    fun getConfig(): AssetConfig = config

    @Synchronized
    fun <T : ImglySettings> getSettingsModel(type: Class<T>): T = type.cast(
        models.getOrPut(type) { type.getDeclaredConstructor().newInstance().also { it.settingsList = this } }
    )!!

    fun addEventListener(listener: (String) -> Unit) {
        listeners.add(listener)
    }

    internal fun dispatchEvent(event: String) {
        listeners.forEach { it(event) }
    }
}
