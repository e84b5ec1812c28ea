/*
 * Lists the device's codecs by count and index on any API level: from Lollipop on, one ALL_CODECS
 * list is built lazily and its infos array is cached, while older versions use the static legacy
 * queries.
 */
package ly.img.android.pesdk.backend.decoder.media

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Build

object MediaCodecListCompat {
    internal val mediaCodecList: MediaCodecList  by lazy {
        MediaCodecList(MediaCodecList.ALL_CODECS)
    }
    internal val mediaCodecCache: Array<MediaCodecInfo>  by lazy {
        mediaCodecList.codecInfos
    }

    val codecCount: Int  by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediaCodecCache.size
        } else {
            MediaCodecList.getCodecCount()
        }
    }

    /**
     * The index must lie in 0 until codecCount.
     */
    operator fun get(index: Int): MediaCodecInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediaCodecCache[index]
        } else {
            MediaCodecList.getCodecInfoAt(index)
        }
    }

}
