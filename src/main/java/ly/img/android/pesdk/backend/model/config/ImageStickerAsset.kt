package ly.img.android.pesdk.backend.model.config

import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * A sticker image and the options it offers.
 */
class ImageStickerAsset(id: String, val stickerSource: ImageSource, val optionMode: OPTION_MODE) : AbstractAsset(id) {

    /** The options a sticker offers: none, a tint, an ink colour, or adjustments. */
    enum class OPTION_MODE { NO_OPTIONS, TINT_STICKER, INK_STICKER, ADJUSTMENT_OPTIONS }

    companion object {
        /** The option mode of the stickers that the user adds. */
        @JvmStatic
        var PERSONAL_STICKER_OPTION_MODE = OPTION_MODE.NO_OPTIONS
    }
}
