/*
 * A folder is an id item that also holds a list of child items. It writes the list after the base
 * fields, and its equals and hashCode include the children, compared in order.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * A folder of items, shown with its name and thumbnail.
 */
open class FolderItem : AbstractIdItem {
    val itemList: List<AbstractIdItem>

    constructor(id: String?, name: String?, thumbnailSource: ImageSource, items: List<AbstractIdItem>) : super(id, name, thumbnailSource) {
        // Copied, so later changes to the caller's list do not reach the folder.
        itemList = ArrayList(items)
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        itemList = ArrayList<AbstractIdItem>().also {
            // The class loader lets readList bring back each child as its own item subclass.
            @Suppress("DEPRECATION")
            parcel.readList(it, AbstractIdItem::class.java.classLoader)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeList(itemList)
    }

    override fun equals(other: Any?) = super.equals(other) && (other as FolderItem).itemList == itemList

    override fun hashCode() = 31 * super.hashCode() + itemList.hashCode()

    companion object {
        @JvmField
        val CREATOR = parcelCreator { FolderItem(it) }
    }
}
