package ly.img.android.sdk.config

/**
 * The inclusive range that ConfigLoader checks a number against before it sets it.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class NumberRange(val from: Double, val to: Double)
