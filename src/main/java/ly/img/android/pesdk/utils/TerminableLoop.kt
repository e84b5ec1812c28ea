package ly.img.android.pesdk.utils

/**
 * Tells a loop of a [TerminableThread] whether it should go on.
 */
class TerminableLoop {
    @Volatile
    var isAlive: Boolean = true
}
