/*
 * Names the two ways frame decorations can be laid out and converts each between its configuration
 * string and the editor backend's own layout type.
 */
package ly.img.android.sdk.config

import java.io.IOException

enum class FrameLayoutMode {
    /**
     * Frame asset layout with the decorations placed horizontally inside.
     */
    HORIZONTAL_INSIDE,

    /**
     * Frame asset layout with the decorations placed vertically inside.
     */
    VERTICAL_INSIDE;

    /**
     * Resolved on first access and then cached for each constant.
     */
    val native by lazy {
        when (this) {
            HORIZONTAL_INSIDE -> ly.img.android.pesdk.backend.frame.FrameLayoutMode.HorizontalInside
            VERTICAL_INSIDE -> ly.img.android.pesdk.backend.frame.FrameLayoutMode.VerticalInside
        }
    }

    fun toValue(): String =
            when (this) {
                HORIZONTAL_INSIDE -> "horizontal-inside"
                VERTICAL_INSIDE -> "vertical-inside"
            }

    companion object {
        /**
         * Matching is exact, so "Vertical-Inside" or "vertical_inside" throw IOException.
         */
        @Throws(IOException::class)
        fun forValue(value: String): FrameLayoutMode =
                when (value) {
                    "horizontal-inside" -> HORIZONTAL_INSIDE
                    "vertical-inside" -> VERTICAL_INSIDE
                    else -> throw IOException("Cannot deserialize FrameLayoutMode")
                }
    }
}
