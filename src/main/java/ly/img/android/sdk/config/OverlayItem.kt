package ly.img.android.sdk.config

/**
 * An overlay with its blend mode
 */
class OverlayItem() {
    /**
     * Identifier of the studio item
     */
    public var identifier: String? = null

    /**
     * Public name, which is displayed to the user.
     */
    public var name: String? = null

    /**
     * The Thumbnail Uri is used if specified
     * If not, the overlayURI will used for Thumbnail
     */
    public var thumbnailURI: URI? = null
        get() = field ?: overlayURI

    /**
     * Link to the source of the overlay image
     */
    public var overlayURI: URI? = null

    /**
     * The BlendMode, which is used for this overlay
     */
    public var defaultBlendMode: BlendMode = BlendMode.NORMAL
}
