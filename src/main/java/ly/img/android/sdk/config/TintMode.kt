package ly.img.android.sdk.config

/**
 * How a sticker can be tinted.
 */
enum class TintMode {
    NONE,
    SOLID,
    COLORIZED,
    ADJUSTMENTS
}
