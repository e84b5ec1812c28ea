package ly.img.android.pesdk.backend.filter

/**
 * A filter that maps the image onto two colours.
 */
class DuotoneFilterAsset(id: String, val lightColor: Int, val darkColor: Int) : FilterAsset(id)
