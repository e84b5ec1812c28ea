package ly.img.android.sdk.config

/**
 * How exported settings are handed back.
 */
enum class SerializationExportType {
    FILE_URL,
    OBJECT
}
