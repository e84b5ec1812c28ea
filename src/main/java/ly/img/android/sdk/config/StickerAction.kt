package ly.img.android.sdk.config

/**
 * An action on a selected sticker.
 */
enum class StickerAction {
    COLOR,
    BRIGHTNESS,
    CONTRAST,
    SATURATION,
    OPACITY,
    REPLACE,
    STRAIGHTEN
}
