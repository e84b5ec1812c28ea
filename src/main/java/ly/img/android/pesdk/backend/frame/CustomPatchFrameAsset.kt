package ly.img.android.pesdk.backend.frame

/**
 * A frame built from an image group for each edge.
 */
class CustomPatchFrameAsset(
    val layoutMode: FrameLayoutMode,
    val top: FrameImageGroup?,
    val left: FrameImageGroup?,
    val right: FrameImageGroup?,
    val bottom: FrameImageGroup?
)
