package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.config.AbstractAsset

/**
 * The assets of a settings list, kept by id.
 */
class AssetConfig {
    private val assets = LinkedHashMap<String, AbstractAsset>()

    /**
     * Keeps [asset] under its id; an asset already there with that id is replaced only if
     * [replace] is true.
     */
    @Synchronized
    fun addAsset(replace: Boolean, asset: AbstractAsset) {
        if (replace || asset.id !in assets) {
            assets[asset.id] = asset
        }
    }

    @Synchronized
    fun getAssetById(id: String): AbstractAsset? = assets[id]
}
