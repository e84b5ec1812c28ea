package ly.img.android

import android.content.Context

/**
 * Holds the application [Context] that the library's caller hands in once through [init].
 */
object IMGLY {
    lateinit var appContext: Context
        private set

    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    @JvmName("requireAppContext")
    fun getAppContext(): Context = appContext
}
