package ly.img.android.pesdk.backend.encoder.video

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import java.nio.ByteBuffer

/**
 * Writes the tracks of its [NativeCodecEncoder]s into an MPEG-4 file at [outputPath] through [MediaMuxer].
 * The muxer starts once every registered encoder has added its track; [release] finishes the file.
 */
class NativeMediaMuxer(outputPath: String) {

    private val muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
    private val encoders = HashSet<NativeCodecEncoder>()
    private val tracks = HashMap<NativeCodecEncoder, Int>()

    @Volatile
    var muxerStarted: Boolean = false
        private set

    @Synchronized
    fun addEncoder(encoder: NativeCodecEncoder) {
        encoders.add(encoder)
    }

    /**
     * Adds the track of [encoder] (an encoder keeps its first track, e.g. after a codec change)
     * and starts the muxer once every registered encoder has a track.
     * @return the track index
     */
    @Synchronized
    fun addTrack(encoder: NativeCodecEncoder, format: MediaFormat): Int {
        val trackIndex = tracks.getOrPut(encoder) { muxer.addTrack(format) }
        if (!muxerStarted && tracks.keys.containsAll(encoders)) {
            muxer.start()
            muxerStarted = true
        }
        return trackIndex
    }

    @Synchronized
    fun writeSampleData(trackIndex: Int, buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        muxer.writeSampleData(trackIndex, buffer, info)
    }

    /**
     * Stops the muxer, if it was started, and releases it, which finishes the file.
     */
    @Synchronized
    fun release() {
        muxer.release()
    }
}
