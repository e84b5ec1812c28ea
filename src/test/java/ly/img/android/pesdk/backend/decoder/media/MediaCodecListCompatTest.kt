/*
 * Registers two codecs with Robolectric's codec list shadow and checks that MediaCodecListCompat
 * counts them and returns each one's name and encoder flag by index.
 */
package ly.img.android.pesdk.backend.decoder.media

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList

@RunWith(RobolectricTestRunner::class)
class MediaCodecListCompatTest {

    @Test
    fun listsTheDeviceCodecs() {
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.encoder").setIsEncoder(true).build())
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.decoder").build())

        // Indices follow the order of addCodec, so the encoder is at 0 and the decoder, whose
        // builder never calls setIsEncoder, is at 1 with false.
        assertEquals(2, MediaCodecListCompat.codecCount)
        assertEquals(
            listOf("test.avc.encoder" to true, "test.avc.decoder" to false),
            List(2) { MediaCodecListCompat[it].let { info -> info.name to info.isEncoder } }
        )
    }
}
