package ly.img.android.pesdk.backend.model.config

/**
 * An asset of the editor, known by its [id].
 */
abstract class AbstractAsset(val id: String)
