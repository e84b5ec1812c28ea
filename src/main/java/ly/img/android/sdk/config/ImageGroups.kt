package ly.img.android.sdk.config

/**
 * The image groups of a custom frame's four edges.
 */
class ImageGroups {
    var top: FrameImageGroup? = null
    var left: FrameImageGroup? = null
    var right: FrameImageGroup? = null
    var bottom: FrameImageGroup? = null
}
