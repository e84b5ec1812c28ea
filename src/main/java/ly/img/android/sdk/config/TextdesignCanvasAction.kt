package ly.img.android.sdk.config

/**
 * A quick action on the text design canvas.
 */
enum class TextdesignCanvasAction {
    ADD,
    BRINGTOFRONT,
    DELETE,
    INVERT,
    REDO,
    UNDO
}
