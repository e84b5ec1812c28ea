/*
 * Holds a photo export's output path, JPEG quality and format as ValueImp delegates. Each write
 * stores the value and fires its Event name to the listeners of the SettingsList that made the
 * model. The values are written to a Parcel keyed by property name and restored through CREATOR.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Where and how a photo is exported.
 */
class PhotoEditorSaveSettings(parcel: Parcel? = null) : ImglySettings(parcel) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoEditorSaveSettings> {
            // The parcel constructor lets ImglySettings restore the values before the delegates
            // below are created.
            override fun createFromParcel(source: Parcel) = PhotoEditorSaveSettings(source)
            override fun newArray(size: Int) = arrayOfNulls<PhotoEditorSaveSettings?>(size)
        }

        /**
         * These are the codes exportFormatValue holds, and setExportFormat stores any int given.
         */
        const val FORMAT_JPEG = 1
        const val FORMAT_PNG = 2
    }

    object Event {
        private const val CLASS = "PhotoEditorSaveSettings"

        /**
         * Each name is prefixed with the class, e.g. "PhotoEditorSaveSettings.JPEG_QUALITY", so
         * listeners can tell these events from other models' events.
         */
        const val OUTPUT_FILE_PATH = "$CLASS.OUTPUT_FILE_PATH"
        const val JPEG_QUALITY = "$CLASS.JPEG_QUALITY"
        const val EXPORT_FORMAT = "$CLASS.EXPORT_FORMAT"
    }

    /**
     * The cast lets Class<String> stand for the nullable type, so the default can be null.
     */
    @Suppress("UNCHECKED_CAST")
    var outputFilePath: String? by ValueImp<String?>(
        null, String::class.java as Class<String?>, RevertStrategy.PRIMITIVE, true, Event.OUTPUT_FILE_PATH)

    /**
     * The parcel key is this property's name, so renaming it stops older parcels restoring the
     * quality. The boxed Integer class matches T = Int.
     */
    private var jpegQualityValue by ValueImp(
        80, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, Event.JPEG_QUALITY)

    private var exportFormatValue by ValueImp(
        FORMAT_JPEG, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, Event.EXPORT_FORMAT)

    fun getJpegQuality(): Int = jpegQualityValue

    /**
     * Every call fires JPEG_QUALITY, even when the value does not change.
     */
    fun setJpegQuality(quality: Int) {
        jpegQualityValue = quality
    }

    /**
     * [FORMAT_JPEG] or [FORMAT_PNG].
     */
    fun getExportFormat(): Int = exportFormatValue

    fun setExportFormat(format: Int) {
        exportFormatValue = format
    }
}
