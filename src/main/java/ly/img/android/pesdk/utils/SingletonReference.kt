package ly.img.android.pesdk.utils

/**
 * Holds one object that [initializer] makes on first use, until [destroy] forgets it.
 */
class SingletonReference<T>(private val initializer: () -> T) {

    private var instance: T? = null

    /** The object, made on first use. */
    val value: T
        get() = instance ?: initializer().also { instance = it }

    fun exists(): Boolean = instance != null

    /** Hands the object to [block] and forgets it, so the next [value] makes a new one. */
    fun destroy(block: (obj: T?) -> Unit) {
        val obj = instance
        instance = null
        block(obj)
    }
}
