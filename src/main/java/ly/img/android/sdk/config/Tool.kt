package ly.img.android.sdk.config

import java.io.IOException

/**
 * The name of the tool
 */
public enum class Tool() {
    /**
     * Name of the adjustment content tool
     */
    ADJUSTMENT,

    /**
     * Name of the brush content tool
     */
    BRUSH,

    /**
     * Name of the filter adjustments content tool
     */
    FILTER,

    /**
     * Name of the focus content tool
     */
    FOCUS,

    /**
     * Name of the frame content tool
     */
    FRAME,

    /**
     * Name of the overlay content tool
     */
    OVERLAY,

    /**
     * Name of the sticker content tool
     */
    STICKER,

    /**
     * Name of the text content tool
     */
    TEXT,

    /**
     * Name of the text-design content tool
     */
    TEXTDESIGN,

    /**
     * Name of the transform tool
     */
    TRANSFORM,

    /**
     * Name of the trim tool
     */
    TRIM,

    ;

    /**
     * Each string must match its forValue branch. A new constant will not compile until it has a
     * branch here, but forValue needs its branch added by hand.
     */
    public fun toValue(): String = when (this) {
        ADJUSTMENT -> "adjustment"
        BRUSH -> "brush"
        FILTER -> "filter"
        FOCUS -> "focus"
        FRAME -> "frame"
        OVERLAY -> "overlay"
        STICKER -> "sticker"
        TEXT -> "text"
        TEXTDESIGN -> "textdesign"
        TRANSFORM -> "transform"
        TRIM -> "trim"
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive, so any other string, such as "Text", throws
         * IOException.
         */
        @Throws(IOException::class)
        public fun forValue(value: String): Tool = when (value) {
            "adjustment" -> ADJUSTMENT
            "brush" -> BRUSH
            "filter" -> FILTER
            "focus" -> FOCUS
            "frame" -> FRAME
            "overlay" -> OVERLAY
            "sticker" -> STICKER
            "text" -> TEXT
            "textdesign" -> TEXTDESIGN
            "transform" -> TRANSFORM
            "trim" -> TRIM
            else -> throw IOException("Cannot deserialize Tool")
        }
    }
}
