/*
 * Maps a MediaCodec input buffer index to its ByteBuffer on any API level: before Lollipop it
 * reads the array taken at construction, and from Lollipop on it asks the codec each time.
 */
package ly.img.android.pesdk.backend.decoder.media

import android.media.MediaCodec
import android.os.Build
import java.nio.ByteBuffer

class InputBufferCompat(var currentDecoder: MediaCodec) {

    private val decoderInputBuffers: Array<ByteBuffer>? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        currentDecoder.inputBuffers
    } else {
        null
    }


    /**
     * A negative index returns null instead of being looked up.
     */
    operator fun get(index: Int): ByteBuffer? {
        return if (index >= 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                currentDecoder.getInputBuffer(index)
            } else {
                decoderInputBuffers!![index]
            }
        } else {
            null
        }
    }


}
