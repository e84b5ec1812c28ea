/*
 * Holds named themes; parseRaw replaces them all, reading each raw map through one shared Theme
 * ObjectReader.
 */
package ly.img.android.sdk.config

class Custom {
    var themes: MutableMap<String, Theme> = mutableMapOf()

    fun parseRaw(values: Map<String, Map<String, Any?>>) {
        themes.clear()
        for ((key, value) in values) {
            this.themes[key] = reader.readObjectMap(value)
        }
    }

    companion object {
        val reader = ConfigLoader.ObjectReader(Theme::class.java)
    }
}
