package ly.img.android.sdk.config

/**
 * An ARGB colour, read from a list of 0.0 - 1.0 parts `[r, g, b]` or `[r, g, b, a]`.
 */
class Color {
    var value: Int = 0
        private set

    fun parseRaw(parts: List<Any?>) {
        val read = ColorComponentReader(parts)
        val alpha = if (parts.size > 3) read(parts[3]) else 255
        value = (alpha shl 24) or (read(parts[0]) shl 16) or (read(parts[1]) shl 8) or read(parts[2])
    }
}
