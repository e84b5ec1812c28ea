package ly.img.android.sdk.config

/**
 * A quick action on the sticker canvas.
 */
enum class StickerCanvasAction {
    ADD,
    BRINGTOFRONT,
    DELETE,
    FLIP,
    REDO,
    UNDO
}
