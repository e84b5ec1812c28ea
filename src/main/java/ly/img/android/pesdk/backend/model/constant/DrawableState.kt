package ly.img.android.pesdk.backend.model.constant

/**
 * The state of a drawable that a [ly.img.android.pesdk.backend.decoder.StateSource] is shown for.
 */
enum class DrawableState {
    NORMAL,
    PRESSED,
    SELECTED,
    DISABLED
}
