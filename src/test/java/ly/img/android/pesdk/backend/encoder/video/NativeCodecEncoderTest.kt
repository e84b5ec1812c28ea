package ly.img.android.pesdk.backend.encoder.video

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import java.io.File
import ly.img.android.pesdk.backend.decoder.MediaSource
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodec.CodecConfig
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NativeCodecEncoderTest.TimedExtractor::class])
class NativeCodecEncoderTest {

    /** Stands in for the device's extractor, which reports times and flags: sample i is at i ms, odd ones are key frames. */
    @Implements(MediaExtractor::class)
    class TimedExtractor : ShadowMediaExtractor() {
        private var sample = 0

        @Implementation
        override fun advance() = super.advance().also { if (it) sample++ }

        @Implementation
        protected fun getSampleTime() = sample * 1000L

        @Implementation
        protected fun getSampleFlags() = sample % 2 * MediaExtractor.SAMPLE_FLAG_SYNC
    }

    /** Stands in for the device's codec, counting the ends of input it is told of. */
    @Implements(MediaCodec::class)
    class EndCountingCodec : ShadowMediaCodec() {
        @Implementation
        protected fun signalEndOfInputStream() {
            endsOfInput++
        }
    }

    @get:Rule
    val temp = TemporaryFolder()
    private lateinit var sourcePath: String
    private lateinit var outputPath: String

    @Before
    fun setUp() {
        sourcePath = temp.newFile("in.mp4").path
        outputPath = temp.newFile("out.mp4").path
        // 5 samples of 2 bytes: 1 2 | 3 4 | 5 6 | 7 8 | 9 10
        addTrack(sourcePath, ByteArray(10) { (it + 1).toByte() })
        ShadowMediaCodec.addDecoder(MIME, CodecConfig(2, 2) { input, output -> output.put(input) })
    }

    /** A video track of 2-byte samples. */
    private fun addTrack(path: String, bytes: ByteArray) {
        val format = MediaFormat.createVideoFormat(MIME, 16, 16).apply { setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 2) }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, bytes)
    }

    /** A configured encoder that adds [add] to every byte. */
    private fun encoder(add: Int): MediaCodec {
        ShadowMediaCodec.addEncoder(MIME, CodecConfig(2, 2) { input, output ->
            while (input.hasRemaining()) output.put((input.get() + add).toByte())
        })
        return MediaCodec.createEncoderByType(MIME).apply {
            configure(MediaFormat.createVideoFormat(MIME, 16, 16), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        }
    }

    private fun output() = File(outputPath).readBytes()

    /** stop() ends the drain at its next empty poll, so the drain gets the time to write what is pending. */
    private fun awaitOutput(size: Int) = repeat(5000) { if (File(outputPath).length() < size) Thread.sleep(1) }

    @Test
    fun encodesTheSourceFromStartToEndAcrossACodecChange() {
        val muxer = NativeMediaMuxer(outputPath)
        val source = MediaSource(sourcePath)
        val encoder = NativeCodecEncoder(muxer, encoder(100), 1_000_000, 3_000_000, source)
        encoder.start()
        encoder.decodeSource(1_000_000) // sample 0 lies before the start; samples 1 and 2
        awaitOutput(4)
        encoder.hotChangeCodec(encoder(50))
        encoder.decodeSource(Long.MAX_VALUE) // sample 3 reaches the end, so sample 4 is not written
        awaitOutput(6)
        encoder.stop()
        muxer.release()
        source.release()

        assertArrayEquals(byteArrayOf(103, 104, 105, 106, 57, 58), output())
    }

    @Test
    @Config(shadows = [EndCountingCodec::class])
    fun decodingToTheEndSignalsTheEndOfInputOnlyWhenAsked() {
        val encoder = NativeCodecEncoder(NativeMediaMuxer(outputPath), encoder(0), copySource = MediaSource(sourcePath))
        encoder.start()
        encoder.decodeSource(2_000_000)
        encoder.decodeSource(Long.MAX_VALUE, true)
        encoder.stop()
        assertEquals(1, endsOfInput)
    }

    @Test
    fun handsSamplesBeforeTheStartBackToTheCodec() {
        // 12 samples, of which the first 10 (as many as the codec has input buffers) lie before the start
        val path = temp.newFile("long.mp4").path
        addTrack(path, ByteArray(24) { it.toByte() })
        val muxer = NativeMediaMuxer(outputPath)
        val encoder = NativeCodecEncoder(muxer, encoder(0), 10_000_000, copySource = MediaSource(path))
        encoder.start()
        encoder.decodeSource(Long.MAX_VALUE)
        awaitOutput(4)
        encoder.stop()
        muxer.release()

        assertArrayEquals(byteArrayOf(20, 21, 22, 23), output())
    }

    @Test
    fun copiesSamplesFromTheFirstKeyFrameOnceTheMuxerHasStarted() {
        val muxer = NativeMediaMuxer(outputPath)
        val limited = NativeCodecEncoder(muxer, encoder(0), copySource = MediaSource(sourcePath))
        val whole = NativeCodecEncoder(muxer, encoder(0), copySource = MediaSource(sourcePath))
        limited.startCopyMode()
        assertEquals(0L, limited.copySourceSample()) // the muxer still waits for the track of `whole`
        whole.startCopyMode()

        // sample 0 is no key frame; sample 4 is past the limit and closes the track
        assertEquals(listOf(1_000_000L, 2_000_000L, 3_000_000L, -1L, -1L), List(5) { limited.copySourceSample(3_500_000) })
        assertEquals(listOf(1_000_000L, 2_000_000L, 3_000_000L, 4_000_000L, -1L), List(5) { whole.copySourceSample() })
        muxer.release()

        val samples1To4 = byteArrayOf(3, 4, 5, 6, 7, 8, 9, 10)
        assertArrayEquals(samples1To4 + samples1To4, output())
    }

    private companion object {
        const val MIME = MediaFormat.MIMETYPE_VIDEO_AVC
        var endsOfInput = 0
    }
}
