package ly.img.android.sdk.config

import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * The Image Group Definition
 */
class FrameImageGroup() {
    /**
     * Path to an image to use for the start of this group
     */
    public var startURI: URI? = null

    /**
     * Mode of the middle part of the frame group.
     * The mode defines how to handle the middle part if the canvas size is bigger than the end and start image together.
     */
    public var midMode: FrameTileMode = FrameTileMode.REPEAT

    /**
     * Path to an image to use for the middle of this group
     */
    public var midURI: AssetURI? = null

    /**
     * Path to an image to use for the end of this group
     */
    public var endURI: URI? = null

    /**
     * Built once, on first access. Changes to the URIs or midMode made after that are not picked
     * up. A null URI passes null for that part of the group.
     */
    val native by lazy {
        ly.img.android.pesdk.backend.frame.FrameImageGroup(
                startURI?.let { ImageSource.create(it.uri) },
                midURI?.let { ImageSource.create(it.uri) },
                midMode.native,
                endURI?.let { ImageSource.create(it.uri) }
        )
    }
}
