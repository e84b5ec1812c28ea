package ly.img.android.sdk.config

/**
 * The blend mode of an overlay.
 */
enum class BlendMode {
    NORMAL
}
