package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel
import android.os.Parcelable
import kotlin.reflect.KProperty
import ly.img.android.Feature
import ly.img.android.License
import ly.img.android.pesdk.backend.model.constant.RevertStrategy

/**
 * Base of all settings models. Each value is held by a [ValueImp] delegate; a null parcel gives
 * fresh defaults, a parcel written by [writeToParcel] restores the written values.
 */
abstract class ImglySettings(parcel: Parcel? = null) : Parcelable {

    /**
     * The list that made this model; its listeners get the events. Null for a model made outside
     * a SettingsList, which fires to nobody.
     */
    internal var settingsList: SettingsList? = null

    private val values = LinkedHashMap<String, ValueImp<*>>()

    // Read here, while the parcel is at this model's data; the delegates of the subclass take
    // their values from it when they are created.
    private val restoredValues: Map<String, Any?>? = parcel?.let { source ->
        HashMap<String, Any?>().also { map ->
            repeat(source.readInt()) {
                map[source.readString()!!] = source.readValue(javaClass.classLoader)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(values.size)
        for ((name, delegate) in values) {
            dest.writeString(name)
            dest.writeValue(delegate.value)
        }
    }

    protected fun hasFeature(feature: Feature) = License.hasFeature(feature)

    open fun isAllowedWithLicensed() = true

    open fun hasNonDefaults() = values.values.any { it.value != it.defaultValue }

    private fun dispatchEvent(event: String) {
        settingsList?.dispatchEvent(event)
    }

    /**
     * The property delegate of a settings value: reads give the current value (the default until
     * set), writes store it and fire each of its events.
     */
    class ValueImp<T>(
        val defaultValue: T,
        val type: Class<T>,
        val revertStrategy: RevertStrategy,
        val revertible: Boolean,
        private val events: Array<out String>
    ) {
        constructor(
            defaultValue: T,
            type: Class<T>,
            revertStrategy: RevertStrategy,
            revertible: Boolean,
            event: String,
            vararg moreEvents: String
        ) : this(defaultValue, type, revertStrategy, revertible, arrayOf(event, *moreEvents))

        internal var value: T = defaultValue
        private var owner: ImglySettings? = null

        operator fun provideDelegate(thisRef: ImglySettings, property: KProperty<*>): ValueImp<T> {
            owner = thisRef
            thisRef.values[property.name] = this
            val restored = thisRef.restoredValues
            if (restored != null && restored.containsKey(property.name)) {
                value = restore(restored[property.name])
            }
            return this
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            this.value = value
            owner?.let { settings -> events.forEach { settings.dispatchEvent(it) } }
        }

        /**
         * A parcel gives lists back as plain lists, so they are copied into the declared type.
         */
        @Suppress("UNCHECKED_CAST")
        private fun restore(saved: Any?): T =
            if (saved is Collection<*> && !type.isInstance(saved)) {
                (type.getDeclaredConstructor().newInstance() as MutableCollection<Any?>).apply { addAll(saved) } as T
            } else {
                saved as T
            }
    }
}
