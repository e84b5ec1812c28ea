package ly.img.android.sdk.config

import java.io.IOException

enum class FocusTool {
    /**
     * Creates a gaussian blur.
     */
    GAUSSIAN,

    /**
     * Allows to create a linear blur gradient.
     */
    LINEAR,

    /**
     * Allows to create a mirrored blur gradient.
     */
    MIRRORED,

    /**
     * Disables focus filters.
     */
    NONE,

    /**
     * Allows to create a radial blur gradient.
     */
    RADIAL;

    /**
     * Inverse of forValue. Keep both mappings in sync.
     */
    fun toValue(): String =
            when (this) {
                GAUSSIAN -> "gaussian"
                LINEAR -> "linear"
                MIRRORED -> "mirrored"
                NONE -> "none"
                RADIAL -> "radial"
            }

    companion object {
        @Throws(IOException::class)
        fun forValue(value: String): FocusTool =
                when (value) {
                    "gaussian" -> GAUSSIAN
                    "linear" -> LINEAR
                    "mirrored" -> MIRRORED
                    "none" -> NONE
                    "radial" -> RADIAL
                    else -> throw IOException("Cannot deserialize FocusTool")
                }
    }
}
