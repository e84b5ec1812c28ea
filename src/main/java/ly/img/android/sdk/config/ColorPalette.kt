package ly.img.android.sdk.config

/**
 * A named colour of a palette.
 */
class ColorPalette {
    var name: String? = null
    var color: Color? = null
}
