package ly.img.android.pesdk.utils

/**
 * An [ArrayList] whose content can be replaced as a whole, keeping the list object.
 */
open class DataSourceArrayList<T> : ArrayList<T> {
    constructor() : super()
    constructor(collection: Collection<T>) : super(collection)

    /**
     * Replaces the content with the given list; null leaves the list empty.
     */
    fun set(list: Collection<T>?) {
        // A copy first, so setting a list to its own content keeps it.
        val items = list?.toList()
        clear()
        items?.let { addAll(it) }
    }
}
