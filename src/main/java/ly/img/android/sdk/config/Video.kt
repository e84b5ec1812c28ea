package ly.img.android.sdk.config

/**
 * Settings for a video export.
 */
class Video {
    var bitRate: Int? = null
    var codec: VideoCodec? = null
    var format: VideoFormat? = null
}
