/*
 * Copies a configuration's output file name, image settings and video settings onto the editor's
 * save settings inside a SettingsList. applyOn branches on the list's product: a photo editor list
 * gets PhotoEditorSaveSettings, a video editor list gets VideoEditorSaveSettings, and both resolve
 * the output path through convertPathToFile. Formats and codecs the platform lacks are logged and
 * replaced by a supported one rather than rejected. Each branch sits in its own try, so an editor
 * class that is not linked skips only that branch.
 */
package ly.img.android.sdk.config

import android.media.MediaFormat
import android.util.Log
import java.io.File
import java.io.IOException
import kotlin.math.roundToInt
import ly.img.android.IMGLY
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.VideoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.manager.SettingsList

/**
 * Holds the export options and writes them onto editor save settings; image is read only for photo
 * editor lists and video only for video editor lists.
 */
class Export {
    var serialization: Serialization? = null

    /**
     * The output file name.
     * Supports both absolute and relative paths.
     * If a relative path is provided, the final output path will have the form {externalCacheDir}/{fileName}.
     * If no file name is set, a temporary file is created.
     *
     * A leading URI scheme is dropped.
     */
    var filename: String? = null

    /**
     * Image/Photo Configuration
     * */
    var image: Image? = null

    /**
     * Video Configuration
     * */
    var video: Video? = null

    /**
     * The output path is set even when image or video is null, and IOException can come from
     * creating a temporary file when filename is null.
     */
    @Throws(IOException::class)
    fun applyOn(settingsList: SettingsList) {
        try {
            // For a video editor list this check fails, so only the second block writes settings.
            if (settingsList.product == IMGLYProduct.PESDK) {
                val saveSettings = settingsList.getSettingsModel(PhotoEditorSaveSettings::class.java)
                // A null filename still yields a path, because convertPathToFile then creates an
                // empty temporary file.
                val outputFile = convertPathToFile(filename)
                saveSettings.outputFilePath = outputFile.absolutePath

                // Null image leaves quality and format at whatever the save settings already hold.
                image?.let { image ->

                    // quality
                    image.quality?.let { quality ->
                        saveSettings.setJpegQuality((quality * 100f).roundToInt())
                    }

                    image.format?.let { exportFormat ->

                        val format: Int = when (exportFormat) {
                            ImageFormat.IMAGE_JPEG -> {
                                PhotoEditorSaveSettings.FORMAT_JPEG
                            }

                            // HEIF is accepted but exported as JPEG, with a warning in the log.
                            ImageFormat.IMAGE_HEIF -> {
                                Log.w("ConfigLoader", "image.format HEIF not supported on Android fallback to JPEG.")
                                PhotoEditorSaveSettings.FORMAT_JPEG
                            }

                            ImageFormat.IMAGE_PNG -> {
                                PhotoEditorSaveSettings.FORMAT_PNG
                            }

                            // TIFF falls back to PNG, the other lossless-free of quality settings
                            // choice shown here, with a warning.
                            ImageFormat.IMAGE_TIFF -> {
                                Log.w("ConfigLoader", "image.format TIFF not supported on Android fallback to PNG.")
                                PhotoEditorSaveSettings.FORMAT_PNG
                            }
                        }

                        saveSettings.setExportFormat(format)
                    }
                }
            }
        } catch (e: NoClassDefFoundError) {
            // If not linked
        }


        // A separate try keeps a missing photo editor class from also skipping the video branch.
        try {
            if (settingsList.product == IMGLYProduct.VESDK) {
                val saveSettings = settingsList.getSettingsModel(VideoEditorSaveSettings::class.java)
                val outputFile = convertPathToFile(filename)
                saveSettings.outputFilePath = outputFile.absolutePath

                video?.let { video ->
                    video.bitRate?.let { bitRate ->
                        saveSettings.bitRate = bitRate
                    }

                    // The codec becomes a MIME type string, passed to the string overload of
                    // setExportFormat.
                    video.codec?.let { codec ->
                        val format: String = when (codec) {
                            VideoCodec.H264 -> {
                                MediaFormat.MIMETYPE_VIDEO_AVC
                            }

                            // HEVC is accepted but encoded as H.264, with a warning.
                            VideoCodec.HEVC -> {
                                Log.w("ConfigLoader", "video.codec HEVC not supported on Android fallback to H264.")
                                MediaFormat.MIMETYPE_VIDEO_AVC
                            }

                            VideoCodec.VP8 -> {
                                MediaFormat.MIMETYPE_VIDEO_VP8
                            }
                        }

                        saveSettings.setExportFormat(format)
                    }

                    // The container is never written to the save settings; MP4 needs no action and
                    // QuickTime only logs a warning.
                    video.format?.let { containerFormat ->
                        when (containerFormat) {
                            VideoFormat.VIDEO_MP4 -> {
                            }

                            VideoFormat.VIDEO_QUICKTIME -> {
                                Log.w("ConfigLoader", "video.format quicktime container not supported on Android fallback to MP4.")
                            }
                        }
                    }

                }
            }
        } catch (e: NoClassDefFoundError) {
            // If not linked
        }
    }

    companion object {
        @Throws(IOException::class)
        fun convertPathToFile(fileName: String?): File = fileName?.let {
            // Drop the schema part if available
            if (it.contains("://")) it.substringAfter("://") else it
        }?.let {
            // Only a leading slash counts as absolute; anything else is resolved against the cache
            // directory.
            if (it.startsWith("/")) {
                File(it)
            } else {
                File(IMGLY.appContext.externalCacheDir, it)
            }
        } ?: File.createTempFile("export", "_")
    }

}
