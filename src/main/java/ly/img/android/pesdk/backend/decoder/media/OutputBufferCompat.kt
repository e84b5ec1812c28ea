/*
 * Maps a MediaCodec output buffer index to its ByteBuffer on any API level; before Lollipop it
 * reads a stored array, which refresh re-reads after the codec reports
 * INFO_OUTPUT_BUFFERS_CHANGED.
 */
package ly.img.android.pesdk.backend.decoder.media

import android.media.MediaCodec
import android.os.Build
import java.nio.ByteBuffer

class OutputBufferCompat(private val decoder: MediaCodec) {

    private var decoderOutputBuffers: Array<ByteBuffer>? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        decoder.outputBuffers
    } else {
        null
    }

    fun get(index: Int): ByteBuffer? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            decoder.getOutputBuffer(index)
        } else {
            decoderOutputBuffers!![index]
        }
    }

    /**
     * Has no effect from Lollipop on, because get asks the codec directly.
     */
    fun refresh() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            decoderOutputBuffers = decoder.outputBuffers
        }
    }

}
