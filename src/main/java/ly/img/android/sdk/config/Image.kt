package ly.img.android.sdk.config

/**
 * Defines settings for an image export.
 */
class Image() {
    /**
     * Export type of the image. (e.g: local file or data-url)
     */
    public var exportType: ImageExportType? = null

    /**
     * jpeg or png
     */
    public var format: ImageFormat? = null

    /**
     * Defines the quality of exported images
     */
    @NumberRange(from = 0.0, to = 1.0)
    public var quality: Float? = null
}
