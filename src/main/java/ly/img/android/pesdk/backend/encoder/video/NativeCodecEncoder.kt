package ly.img.android.pesdk.backend.encoder.video

import android.media.MediaCodec
import android.os.Build
import android.util.Log
import java.nio.ByteBuffer
import ly.img.android.pesdk.backend.decoder.MediaSource
import ly.img.android.pesdk.backend.decoder.media.InputBufferCompat
import ly.img.android.pesdk.backend.decoder.media.OutputBufferCompat
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.TerminableLoop
import ly.img.android.pesdk.utils.TerminableThread

/**
 * This class helps to add samples to the  [.muxer]
 *
 * @param muxer                 the target interface
 * @param codec                 the already configured codec
 * @param startAtNanosecond     the presentation time in nanoseconds that is the point in time where the source should start
 * @param endAtNanosecond       the presentation time in nanoseconds that is the point in time where the source should stop
 * @param copySource            the source that is copied into the output
 */
class NativeCodecEncoder(private val muxer: NativeMediaMuxer,
                         private var codec: MediaCodec,
                         private var startAtNanosecond: Long = 0,
                         private var endAtNanosecond: Long = Long.MAX_VALUE,
                         private val copySource: MediaSource? = null) {

    private var encoderAskToStop: Boolean = false
    private var endOfStreamIsFlushed: Boolean = false
    private var sampleBuffer: ByteBuffer? = null
    private var trackIndex = -1
    private val bufferInfo = MediaCodec.BufferInfo()

    private var encoderOutputBuffers: OutputBufferCompat = OutputBufferCompat(codec)
    private val encoderInputBuffers by lazy { InputBufferCompat(codec) }

    private var encodedPresentationTimeInNanoseconds: Long = -1

    private val terminableThread = SingletonReference(initializer = { TerminableThread { drainEncoder(it) } })

    init {
        // Registers with the muxer at construction, before start.
        this.muxer.addEncoder(this)
    }

    /**
     * Start the encoder
     */
    fun start() {
        encoderAskToStop = false
        codec.start()
        terminableThread.value.start()
    }

    /**
     * Release the codec
     */
    private fun release() {
        codec.stop()
        codec.release()
    }

    /**
     * Stop the loop an the codec
     */
    fun stop() {
        // Only acts if start created the drain thread.
        if (terminableThread.exists()) {
            // Read by drainEncoder: once set, the loop ends at the first INFO_TRY_AGAIN_LATER, so
            // output already pending is drained first.
            encoderAskToStop = true


            terminableThread.destroy { thread ->
                thread!!.terminateSync(false)
                // The codec is stopped and released only after the thread is terminated, so
                // drainEncoder no longer dequeues from it.
                release()
            }
        }
    }

    /**
     * Stops the current codec and starts the passed codec.
     *
     * @param codec to be the new codec
     */
    fun hotChangeCodec(codec: MediaCodec) {
        stop()
        this.codec = codec
        encoderOutputBuffers = OutputBufferCompat(codec)
        encoderInputBuffers.currentDecoder = codec
        start()
    }

    /**
     * Decodes the source and pushes the samples directly in the [NativeMediaMuxer].
     * This is a synchronized implementation.
     *
     * Consumes the [MediaSource] from the last decoded point in time until it reaches [maxPresentationTimeInNanoseconds],
     * the source is out of data or it flushes the full source.
     *
     * @param maxPresentationTimeInNanoseconds the maximum consumed presentation time
     */
    fun decodeSource(maxPresentationTimeInNanoseconds: Long, sendEndOfStream: Boolean = false) {
        while (decodeSourceFrame(maxPresentationTimeInNanoseconds, sendEndOfStream)) {
        }
    }

    /**
     * Decodes one block and pushes one sample block directly in the [NativeMediaMuxer].
     * This is a synchronized implementation.
     *
     * Consumes the [MediaSource] from the last decoded point in time until it reaches [maxPresentationTimeInNanoseconds],
     * the source is out of data or it flushes the full source.
     *
     * @param maxPresentationTimeInNanoseconds the maximum consumed presentation time
     */
    fun decodeSourceFrame(maxPresentationTimeInNanoseconds: Long = Long.MAX_VALUE, sendEndOfStream: Boolean = false): Boolean {
        if (endOfStreamIsFlushed) {
            return false
        }
        var dataPulled = false
        // Stays Long.MAX_VALUE when nothing was queued, so the check below returns false.
        var currentPresentationTimeInNanoseconds = Long.MAX_VALUE

        copySource?.pullNextRawData { sourceInfo, rawData ->
            try {
                // Waits up to 500000 µs for a free input buffer. On timeout, the raw data of this
                // call is not queued.
                val inputBufferId = codec.dequeueInputBuffer(500000)

                if (inputBufferId >= 0) {
                    val inputBuffer = encoderInputBuffers[inputBufferId]
                    if (inputBuffer != null) {
                        inputBuffer.clear()
                        inputBuffer.put(rawData)
                        // convert the start to microseconds and subtract it from the sample time
                        val presentationTimeInMicroseconds = (sourceInfo.presentationTimeUs - startAtNanosecond / 1000)

                        currentPresentationTimeInNanoseconds = (sourceInfo.presentationTimeUs * 1000L) - startAtNanosecond


                        if (presentationTimeInMicroseconds >= 0) {
                            // Compared in nanoseconds. A sample at or past endAtNanosecond is
                            // marked as end of stream.
                            if (sourceInfo.presentationTimeUs * 1000L >= endAtNanosecond) {
                                sourceInfo.flags = sourceInfo.flags or MediaCodec.BUFFER_FLAG_END_OF_STREAM
                            }

                            codec.queueInputBuffer(inputBufferId, 0, rawData.size, presentationTimeInMicroseconds, sourceInfo.flags)
                        } else {
                            // A sample before the start is not encoded: its buffer goes back to the codec empty.
                            codec.queueInputBuffer(inputBufferId, 0, 0, 0, 0)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }?.let { dataPulled = it }

        // Returns true only while the source delivered data and the last queued time is below the
        // limit. decodeSource loops on this.
        if (dataPulled && currentPresentationTimeInNanoseconds < maxPresentationTimeInNanoseconds) {
            return true
        } else {
            // End of input is signalled only when a copy source exists.
            if (sendEndOfStream && copySource != null) {
                codec.signalEndOfInputStream()
            }
            return false
        }
    }

    /**
     * Call this when there is no encoder able to accept samples that is newer then the source
     * Add a track for the source
     */
    fun startCopyMode() {
        if (trackIndex < 0) {
            // The track is added only once. copySource and its format must be non-null here.
            trackIndex = muxer.addTrack(this, copySource!!.format!!)
        }
    }

    /**
     * This reads a block of bytes from the [.copySource] and writes it to the muxer.
     * If the sample reaches [maxPresentationTimeInNanoseconds] or the end of the source,
     * it is flagged as end of stream and no further samples are copied.
     *
     * @param maxPresentationTimeInNanoseconds the maximum presentation time of the sample
     * @return the presentation time in nanoseconds of this sample, 0 if the muxer is not started yet
     * or -1 if the end of the stream is reached
     */
    fun copySourceSample(maxPresentationTimeInNanoseconds: Long = Long.MAX_VALUE): Long {
        if (copySource != null) {
            // Wait until the muxer is ready
            if (!muxer.muxerStarted) {
                return 0
            }

            if (endOfStreamIsFlushed) {
                return -1
            }

            val sampleKeyFrameBuffer: ByteBuffer
            val isJustRead: Boolean

            // The sample buffer is created once and reused. isJustRead is true only on the call
            // that creates it.
            val existingSampleBuffer = sampleBuffer
            if (existingSampleBuffer != null) {
                isJustRead = false
                sampleKeyFrameBuffer = existingSampleBuffer
            } else {
                isJustRead = true
                sampleKeyFrameBuffer = copySource.createSampleBuffer()
                sampleBuffer = sampleKeyFrameBuffer
            }

            // encodedPresentationTimeInNanoseconds is the last encoder output time times 1000 plus
            // 999, so this division gives that time back in microseconds. For example, 1234 µs is
            // stored as 1234999 ns and read back as 1234 µs. The initial -1 divides to 0.
            val encodedPresentationTime = encodedPresentationTimeInNanoseconds / 1000L
            do {
                copySource.pullNextSampleData(sampleKeyFrameBuffer, bufferInfo)

            } while (bufferInfo.presentationTimeUs < encodedPresentationTime && bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM == 0 // Only read values after the last copied encoded unit
                    || isJustRead && bufferInfo.flags and BUFFER_FLAG_KEY_FRAME == 0) // Wait for the next key frame
            var currentPresentationTimeInNanoseconds = bufferInfo.presentationTimeUs * 1000L
            // Reaching the limit or the end of the source flags this sample as end of stream.
            // Later calls then return -1.
            if (currentPresentationTimeInNanoseconds >= maxPresentationTimeInNanoseconds
                    || bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                bufferInfo.flags = bufferInfo.flags or MediaCodec.BUFFER_FLAG_END_OF_STREAM
                endOfStreamIsFlushed = true

                currentPresentationTimeInNanoseconds = -1
            }
            muxer.writeSampleData(this.trackIndex, sampleKeyFrameBuffer, bufferInfo)
            return currentPresentationTimeInNanoseconds
        }
        return -1
    }

    /**
     * Loops while stop is not called.
     * Reads the output stream of [.codec]
     * writs all data to [.muxer]
     */
    internal fun drainEncoder(loop: TerminableLoop) {
        while (loop.isAlive && !endOfStreamIsFlushed) {
            // Waits only after a track was added. Before that, trackIndex is -1 and the codec must
            // still be drained to receive INFO_OUTPUT_FORMAT_CHANGED.
            if (!muxer.muxerStarted && trackIndex != -1) {
                // Wit until muxer is ready to get the next frames
                Thread.sleep(1)
                continue
            }

            // A timeout of 0 makes the dequeue non-blocking.
            val encoderOutputBufferId = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_IN_MICROSECONDS)


            if (encoderOutputBufferId >= 0) {
                // get output buffer reference
                val encodedData = encoderOutputBuffers.get(encoderOutputBufferId) ?: throw RuntimeException("EncoderOutputBuffer " + encoderOutputBufferId + " was null.")

                encodedPresentationTimeInNanoseconds = bufferInfo.presentationTimeUs * 1000 + 999

                if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && bufferInfo.size != 0) {
                    // Append samples to muxer only if data is not codec specific
                    encodedData.position(bufferInfo.offset)
                    encodedData.limit(bufferInfo.offset + bufferInfo.size)
                    muxer.writeSampleData(this.trackIndex, encodedData, bufferInfo)
                }

                // Release output buffer
                codec.releaseOutputBuffer(encoderOutputBufferId, false)

                // If the end of the stream is reached, set endOfStreamIsFlushed to true
                if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    endOfStreamIsFlushed = true
                }
            } else if (encoderOutputBufferId == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // No data so next loop
                if (encoderAskToStop) {
                    // Stop the loop once no more data arrives after stop was requested
                    loop.isAlive = false
                }
            } else if (encoderOutputBufferId == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // Time for a new biffer set
                encoderOutputBuffers.refresh()
            } else if (encoderOutputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Add a track dynamically.
                val newFormat = codec.outputFormat
                // After this, the loop waits above until the muxer has started.
                trackIndex = muxer.addTrack(this, newFormat)
            } else {
                // Just try again later
                Log.w("Encoder", "unexpected result from audioEncoder.dequeueOutputBuffer: " + encoderOutputBufferId)
            }

        }
    }


    /**
     * Tells the video encoder that we are done with all sources.
     */
    fun signalEndOfInputStream() {
        // Nothing is signalled once end of stream was flushed. Codec exceptions are printed and
        // swallowed.
        if (endOfStreamIsFlushed) {
            return
        }
        try {
            codec.signalEndOfInputStream()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        private const val DEBUG = false

        private val BUFFER_FLAG_KEY_FRAME: Int

        private const val TIMEOUT_IN_MICROSECONDS = 0L

        init {
            // Below Lollipop the key frame flag is BUFFER_FLAG_SYNC_FRAME. The value is picked per
            // API level for the key frame check in copySourceSample.
            BUFFER_FLAG_KEY_FRAME = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                MediaCodec.BUFFER_FLAG_KEY_FRAME
            } else {
                MediaCodec.BUFFER_FLAG_SYNC_FRAME
            }
        }

    }


}
