/*
 * Holds a video export's output path, bit rate and mime type as ValueImp delegates, using the same
 * pattern as the photo settings. Writes fire this class's Event names to the owning SettingsList's
 * listeners, and the mime type defaults to AVC.
 */
package ly.img.android.pesdk.backend.model.state

import android.media.MediaFormat
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Where and how a video is exported.
 */
class VideoEditorSaveSettings(parcel: Parcel? = null) : ImglySettings(parcel) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoEditorSaveSettings> {
            // The parcel constructor lets ImglySettings restore the values before the delegates
            // below are created.
            override fun createFromParcel(source: Parcel) = VideoEditorSaveSettings(source)
            override fun newArray(size: Int) = arrayOfNulls<VideoEditorSaveSettings?>(size)
        }
    }

    object Event {
        private const val CLASS = "VideoEditorSaveSettings"

        /**
         * Prefixed with the class name, e.g. "VideoEditorSaveSettings.BIT_RATE", so these events
         * stay apart from the photo model's events of the same name.
         */
        const val OUTPUT_FILE_PATH = "$CLASS.OUTPUT_FILE_PATH"
        const val BIT_RATE = "$CLASS.BIT_RATE"
        const val EXPORT_FORMAT = "$CLASS.EXPORT_FORMAT"
    }

    /**
     * The cast lets Class<String> stand for the nullable type, so the default can be null.
     */
    @Suppress("UNCHECKED_CAST")
    var outputFilePath: String? by ValueImp<String?>(
        null, String::class.java as Class<String?>, RevertStrategy.PRIMITIVE, true, Event.OUTPUT_FILE_PATH)

    /**
     * Bits per second; -1 leaves it to the encoder.
     */
    var bitRate by ValueImp(-1, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, Event.BIT_RATE)

    /**
     * The parcel key is the property name exportFormatValue, so renaming it stops older parcels
     * restoring the format.
     */
    private var exportFormatValue by ValueImp(
        MediaFormat.MIMETYPE_VIDEO_AVC, String::class.java, RevertStrategy.PRIMITIVE, true, Event.EXPORT_FORMAT)

    /**
     * The video mime type, e.g. [MediaFormat.MIMETYPE_VIDEO_AVC].
     */
    fun getExportFormat(): String = exportFormatValue

    /**
     * Stores any string and fires EXPORT_FORMAT on every call. hasNonDefaults is false again once
     * the mime type equals the AVC default.
     */
    fun setExportFormat(mimeType: String) {
        exportFormatValue = mimeType
    }
}
