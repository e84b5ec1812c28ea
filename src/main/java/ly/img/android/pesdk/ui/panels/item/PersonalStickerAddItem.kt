package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel

/**
 * The entry of the sticker list that adds a personal sticker.
 */
class PersonalStickerAddItem : AbstractIdItem {
    constructor() : super(null, null, null)
    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = parcelCreator { PersonalStickerAddItem(it) }
    }
}
