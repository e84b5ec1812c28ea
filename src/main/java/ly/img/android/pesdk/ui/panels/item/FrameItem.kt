/*
 * A frame entry is an id item with an optional thumbnail. The two public constructors differ only
 * in giving the name as a string resource or as text, and the base class does all the parcelling.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * A frame in the frame list.
 */
class FrameItem : AbstractIdItem {
    constructor(id: String?, nameRes: Int, thumbnailSource: ImageSource?) : super(id, nameRes, thumbnailSource)
    constructor(id: String?, name: String?, thumbnailSource: ImageSource?) : super(id, name, thumbnailSource)
    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = parcelCreator { FrameItem(it) }
    }
}
