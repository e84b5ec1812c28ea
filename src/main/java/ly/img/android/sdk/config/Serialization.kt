package ly.img.android.sdk.config

/**
 * The Serialization type specifies which settings will be exported to the [ly.img.android.PESDK.backend.model.state.LoadSettings.SERIALIZATION_IMAGE_INSPECTOR] image.
 *
 * Additional Studio settings can be defined in this field.
 * These settings will be embedded to the export as [ly.img.android.PESDK.backend.model.state.LoadSettings.SERIALIZATION_SETTINGS_DATA] and can be later imported.
 *
 * The import of the settings is possible from the Gallery or Camera
 */
class Serialization() {
    /**
     * Defines whether to embed the original image into the serialized image.
     */
    public var embedSourceImage: Boolean? = null

    /**
     * Defines whether users can decide to save their settings along with an image.
     * This also enables the ability to reload those images.
     */
    public var enabled: Boolean? = null

    /**
     * Defines the export of the settings
     */
    public var exportType: SerializationExportType = SerializationExportType.FILE_URL

    /**
     * The used filename for the exported file.
     * Not available if [exportType] is set to [ly.img.android.pesdk.backend.model.state.LoadSettings.SERIALIZATION_EXPORT_TYPE_OBJECT]
     */
    public var filename: String? = null
}
