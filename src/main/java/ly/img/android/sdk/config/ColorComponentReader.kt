/*
 * Converts one color component from 0.0-1.0 to 0-255, logging and returning 255 for anything else.
 */
package ly.img.android.sdk.config

import android.util.Log

// Converts a color part in the range 0.0 - 1.0 to 0 - 255, falling back to 255.
internal class ColorComponentReader(private val obj: Any?) : Function1<Any?, Int> {

    override fun invoke(v: Any?): Int {
        val d = when (v) {
            is Double -> v
            is Float -> v.toDouble()
            is Int -> v.toDouble()
            else -> null
        }
        if (d != null && d in 0.0..1.0) {
            // The product is truncated, not rounded: 0.5 gives 127, 1.0 gives 255.
            return (255 * d).toInt()
        } else {
            Log.e("ConfigLoader", "can't read color, value parts must be in range 0.0 - 1.0 " + obj)
            return 255
        }
    }

}
