package ly.img.android.pesdk.ui.utils

import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.FolderItem
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * A list of id items that finds its items by id.
 */
class DataSourceIdItemList<T : AbstractIdItem> : DataSourceArrayList<T> {
    constructor() : super()
    constructor(collection: Collection<T>) : super(collection)

    /**
     * The first item with the given id, in list order; with [deep], the items of folders (and
     * sticker categories) are looked into as well, where they stand. Null if none has the id.
     */
    @Suppress("UNCHECKED_CAST")
    fun findById(id: String?, deep: Boolean = false): T? = find(this, id, deep) as T?

    private fun find(items: List<AbstractIdItem>, id: String?, deep: Boolean): AbstractIdItem? {
        for (item in items) {
            if (item.id == id) return item
            if (deep && item is FolderItem) find(item.itemList, id, true)?.let { return it }
        }
        return null
    }
}
