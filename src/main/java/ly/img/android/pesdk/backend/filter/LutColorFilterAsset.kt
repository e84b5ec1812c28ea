package ly.img.android.pesdk.backend.filter

import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * A filter given as a colour lookup table image of tiles.
 */
class LutColorFilterAsset(
    id: String,
    val lutSource: ImageSource,
    val verticalTileCount: Int,
    val horizontalTileCount: Int
) : FilterAsset(id)
