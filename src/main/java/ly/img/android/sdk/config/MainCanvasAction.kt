package ly.img.android.sdk.config

import java.io.IOException

/**
 * Actions for main canvas
 */
public enum class MainCanvasAction() {
    /**
     * Redoes the last undone operation
     */
    REDO,

    /**
     * Undoes the last operation
     */
    UNDO,

    ;

    /**
     * Must mirror forValue so that each action round-trips.
     */
    public fun toValue(): String = when (this) {
        REDO -> "redo"
        UNDO -> "undo"
    }

    public companion object {
        /**
         * Unknown strings, including other casing, throw IOException.
         */
        @Throws(IOException::class)
        public fun forValue(value: String): MainCanvasAction = when (value) {
            "redo" -> REDO
            "undo" -> UNDO
            else -> throw IOException("Cannot deserialize MainCanvasAction")
        }
    }
}
