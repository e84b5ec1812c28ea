package ly.img.android.sdk.config

/**
 * The format of an exported image.
 */
enum class ImageFormat {
    IMAGE_JPEG,
    IMAGE_HEIF,
    IMAGE_PNG,
    IMAGE_TIFF
}
