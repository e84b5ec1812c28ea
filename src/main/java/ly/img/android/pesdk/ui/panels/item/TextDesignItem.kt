/*
 * A text design entry whose id getter returns a non-null String. The public constructor requires
 * an id, and the getter throws if a parcelled item came back without one.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * A text design layout, known by its layout id.
 */
class TextDesignItem : AbstractIdItem {
    override val id: String
        get() = super.id!!

    constructor(id: String, nameRes: Int, thumbnailSource: ImageSource) : super(id, nameRes, thumbnailSource)
    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = parcelCreator { TextDesignItem(it) }
    }
}
