package ly.img.android.sdk.config

/**
 * How an exported image is handed back.
 */
enum class ImageExportType {
    FILE_URL,
    DATA_URL
}
