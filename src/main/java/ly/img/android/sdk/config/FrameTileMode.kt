/*
 * Names how a frame's inner part fills extra space on scaling and converts each mode between its
 * configuration string and the editor backend's tile mode.
 */
package ly.img.android.sdk.config

import java.io.IOException

enum class FrameTileMode {
    /**
     * On scaling, the inside is repeated.
     */
    REPEAT,

    /**
     * On scaling, the inside is stretched.
     */
    STRETCH;

    /**
     * Computed on first use and then kept for that constant.
     */
    val native by lazy {
        when (this) {
            REPEAT -> ly.img.android.pesdk.backend.frame.FrameTileMode.Repeat
            STRETCH -> ly.img.android.pesdk.backend.frame.FrameTileMode.Stretch
        }
    }

    fun toValue(): String =
            when (this) {
                REPEAT -> "repeat"
                STRETCH -> "stretch"
            }

    companion object {
        /**
         * Unknown or differently cased strings throw IOException.
         */
        @Throws(IOException::class)
        fun forValue(value: String): FrameTileMode =
                when (value) {
                    "repeat" -> REPEAT
                    "stretch" -> STRETCH
                    else -> throw IOException("Cannot deserialize FrameTileMode")
                }
    }
}
