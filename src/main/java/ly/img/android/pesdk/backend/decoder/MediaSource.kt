package ly.img.android.pesdk.backend.decoder

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import java.nio.ByteBuffer
import ly.img.android.pesdk.backend.decoder.media.InputBufferCompat
import ly.img.android.pesdk.backend.decoder.media.OutputBufferCompat

/**
 * A track of the media file at [path], read with [MediaExtractor]: either as its samples unchanged
 * ([pullNextSampleData]) or decoded by a [MediaCodec] made for the track's mime type ([pullNextRawData]).
 */
class MediaSource(path: String, trackIndex: Int = 0) {

    private val extractor = MediaExtractor().apply {
        setDataSource(path)
        selectTrack(trackIndex)
    }

    /** The format of the track. */
    val format: MediaFormat? = extractor.getTrackFormat(trackIndex)

    private var decoder: MediaCodec? = null
    private lateinit var decoderInputBuffers: InputBufferCompat
    private lateinit var decoderOutputBuffers: OutputBufferCompat
    private val decoderInfo = MediaCodec.BufferInfo()
    private var inputDone = false
    private var outputDone = false
    private var sampleTimeUs = 0L

    /**
     * Hands the next decoded block with its info (presentationTimeUs, flags; the last block is flagged
     * end of stream) to [block].
     * @return false once the source is spent
     */
    fun pullNextRawData(block: (info: MediaCodec.BufferInfo, data: ByteArray) -> Unit): Boolean {
        val decoder = decoder ?: startDecoder()
        while (!outputDone) {
            if (!inputDone) {
                queueNextSample(decoder)
            }
            val outputBufferId = decoder.dequeueOutputBuffer(decoderInfo, TIMEOUT_IN_MICROSECONDS)
            if (outputBufferId >= 0) {
                val buffer = decoderOutputBuffers.get(outputBufferId)!!
                buffer.position(decoderInfo.offset)
                buffer.limit(decoderInfo.offset + decoderInfo.size)
                val data = ByteArray(decoderInfo.size)
                buffer.get(data)
                decoder.releaseOutputBuffer(outputBufferId, false)
                outputDone = decoderInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                block(decoderInfo, data)
                return true
            } else if (outputBufferId == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                decoderOutputBuffers.refresh()
            }
        }
        return false
    }

    /** A buffer big enough for one sample of the track. */
    fun createSampleBuffer(): ByteBuffer {
        val format = format
        val size = if (format != null && format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
            format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
        } else {
            DEFAULT_SAMPLE_SIZE
        }
        return ByteBuffer.allocateDirect(size)
    }

    /**
     * Reads the next undecoded sample into [buffer] and sets [info]: its size, time, and the key frame flag;
     * end of stream (size 0) when no sample is left.
     */
    fun pullNextSampleData(buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        buffer.clear()
        val size = extractor.readSampleData(buffer, 0)
        if (size < 0) {
            info.set(0, 0, sampleTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
        } else {
            sampleTimeUs = extractor.sampleTime
            val isKeyFrame = extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0
            info.set(0, size, sampleTimeUs, if (isKeyFrame) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0)
            extractor.advance()
        }
    }

    /** Releases the decoder and the extractor. */
    fun release() {
        decoder?.let {
            it.stop()
            it.release()
        }
        extractor.release()
    }

    private fun startDecoder(): MediaCodec {
        val format = format!!
        val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
        codec.configure(format, null, null, 0)
        codec.start()
        decoderInputBuffers = InputBufferCompat(codec)
        decoderOutputBuffers = OutputBufferCompat(codec)
        decoder = codec
        return codec
    }

    private fun queueNextSample(decoder: MediaCodec) {
        val inputBufferId = decoder.dequeueInputBuffer(TIMEOUT_IN_MICROSECONDS)
        if (inputBufferId >= 0) {
            val size = extractor.readSampleData(decoderInputBuffers[inputBufferId]!!, 0)
            if (size < 0) {
                decoder.queueInputBuffer(inputBufferId, 0, 0, sampleTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                inputDone = true
            } else {
                sampleTimeUs = extractor.sampleTime
                decoder.queueInputBuffer(inputBufferId, 0, size, sampleTimeUs, 0)
                extractor.advance()
            }
        }
    }

    companion object {
        private const val TIMEOUT_IN_MICROSECONDS = 10000L
        private const val DEFAULT_SAMPLE_SIZE = 1024 * 1024
    }
}
