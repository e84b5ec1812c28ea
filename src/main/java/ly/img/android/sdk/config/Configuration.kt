package ly.img.android.sdk.config

// Runs the block and returns null when a class of an optional module is missing.
inline fun <T> skipIfNotExists(block: () -> T?): T? {
    return try {
        block()
    } catch (e: NoClassDefFoundError) {
        null
    }
}
