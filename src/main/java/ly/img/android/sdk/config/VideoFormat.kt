package ly.img.android.sdk.config

/**
 * The container of an exported video.
 */
enum class VideoFormat {
    VIDEO_MP4,
    VIDEO_QUICKTIME
}
