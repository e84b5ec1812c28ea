/*
 * Enumerates canvas actions, each with a lowercase string form that toValue and forValue convert
 * in both directions.
 */
package ly.img.android.sdk.config

import java.io.IOException

enum class CanvasAction {

    ADD,
    BRINGTOFRONT,
    DELETE,
    FLIP,
    INVERT,
    REDO,
    UNDO;

    /**
     * Returns the lowercase enum name, for example BRINGTOFRONT becomes "bringtofront".
     */
    fun toValue(): String {
        when (this) {
            CanvasAction.ADD -> return "add"
            CanvasAction.BRINGTOFRONT -> return "bringtofront"
            CanvasAction.DELETE -> return "delete"
            CanvasAction.FLIP -> return "flip"
            CanvasAction.INVERT -> return "invert"
            CanvasAction.REDO -> return "redo"
            CanvasAction.UNDO -> return "undo"
        }
    }

    companion object {
        @Throws(IOException::class)
        fun forValue(value: String): CanvasAction? {
            if ("add" == value) return ADD
            if ("bringtofront" == value) return BRINGTOFRONT
            if ("delete" == value) return DELETE
            if ("flip" == value) return FLIP
            if ("invert" == value) return INVERT
            if ("redo" == value) return REDO
            if ("undo" == value) return UNDO
            throw IOException("Cannot deserialize CanvasAction")
        }
    }
}
