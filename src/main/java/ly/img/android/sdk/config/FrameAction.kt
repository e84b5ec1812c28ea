package ly.img.android.sdk.config

import java.io.IOException

enum class FrameAction {
    /**
     * When activated, the opacity of the selected frame can be changed by this action.
     */
    OPACITY,

    /**
     * When activated, the selected frame can be replaced by this action.
     */
    REPLACE,

    /**
     * When activated, the width of the selected frame can be changed by this action.
     */
    WIDTH;

    /**
     * Inverse of forValue. Keep both mappings in sync.
     */
    fun toValue(): String =
            when (this) {
                OPACITY -> "opacity"
                REPLACE -> "replace"
                WIDTH -> "width"
            }

    companion object {
        @Throws(IOException::class)
        fun forValue(value: String): FrameAction =
                when (value) {
                    "opacity" -> OPACITY
                    "replace" -> REPLACE
                    "width" -> WIDTH
                    else -> throw IOException("Cannot deserialize FrameAction")
                }
    }
}
