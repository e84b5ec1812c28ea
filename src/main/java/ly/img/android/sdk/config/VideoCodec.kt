package ly.img.android.sdk.config

/**
 * The codec of an exported video.
 */
enum class VideoCodec {
    H264,
    HEVC,
    VP8
}
