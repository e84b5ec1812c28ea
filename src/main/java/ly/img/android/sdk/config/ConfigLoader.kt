/*
 * Builds a `Configuration` object graph by reflection from a nested map of strings, numbers,
 * booleans, lists and maps, and turns resource names into URIs. When `ConfigLoader` initialises,
 * it creates one `ObjectReader` per listed class and keeps them in a class-keyed map. `readFrom`
 * starts at the `Configuration` reader. `readObjectMap` creates an instance and passes each key to
 * a setter lambda built in `init`. Those lambdas convert numbers, stringify text, or recurse
 * through `readObject`, which picks arrays, enums, pass-through values or the nested reader for
 * the target class. Each reader keeps its own error-context string, which each lambda sets before
 * converting.
 */
package ly.img.android.sdk.config

import android.net.Uri
import android.util.Log
import kotlin.math.abs
import ly.img.android.IMGLY
import ly.img.android.pesdk.backend.decoder.Decoder

object ConfigLoader {
    /**
     * Only these classes get a reader, so `readObject` can descend into them as nested maps or raw
     * values; a non-numeric value for any other class is logged and becomes null.
     */
    private val supportClasses = arrayListOf(
        Adjustment::class,
        AdjustmentTool::class,
        AssetURI::class,
        BlendMode::class,
        Brush::class,
        BrushAction::class,
        BrushCanvasAction::class,
        CanvasAction::class,
        Color::class,
        ColorPalette::class,
        Configuration::class,
        CropRatio::class,
        Custom::class,
        DuoToneFilter::class,
        ExistingFilterCategory::class,
        FilterItem::class,
        ExistingItem::class,
        ExistingStickerCategory::class,
        ExistingStickerCategoryItem::class,
        ExistingTheme::class,
        Export::class,
        Filter::class,
        FilterCategory::class,
        FilterCategoryClass::class,
        FilterClass::class,
        Focus::class,
        FocusTool::class,
        Font::class,
        FontElement::class,
        Frame::class,
        FrameAction::class,
        FrameClass::class,
        FrameImageGroup::class,
        FrameItem::class,
        FrameLayoutMode::class,
        FrameTileMode::class,
        Image::class,
        ImageExportType::class,
        ImageFormat::class,
        ImageGroups::class,
        MainCanvasAction::class,
        NamedItem::class,
        Overlay::class,
        OverlayClass::class,
        OverlayItem::class,
        Position::class,
        Rotation::class,
        Serialization::class,
        SerializationExportType::class,
        Snapping::class,
        Sticker::class,
        StickerAction::class,
        StickerCanvasAction::class,
        StickerCategory::class,
        StickerCategoryClass::class,
        StickerClass::class,
        Text::class,
        TextAction::class,
        Textdesign::class,
        TextdesignCanvasAction::class,
        Theme::class,
        TintMode::class,
        Tool::class,
        Transform::class,
        UniqueItem::class,
        URI::class,
        Video::class,
        VideoCodec::class,
        VideoFormat::class
    )

    private val mapper = ObjectMapper()
    /**
     * Built eagerly once, so each class's methods and fields are scanned a single time and every
     * later read reuses the same bindings.
     */
    private val reader: Map<Class<*>, ObjectReader<*>> =
        supportClasses.map { it.java to mapper.reader(it.java) }.toMap()

    @Suppress("UNCHECKED_CAST")
    fun readFrom(map: Map<String, Any>): Configuration {
        // The `!!` holds because `Configuration` is in `supportClasses`; keys of the top-level map
        // must match setter names of `Configuration`.
        return (reader[Configuration::class.java]!! as ObjectReader<Configuration>).readObjectMap(
            map
        )
    }

    /**
     * A string with "://" is parsed as-is; otherwise it is tried as a resource name, where
     * `getIdentifier` returning 0 means not found, and if every lookup misses the plain string is
     * parsed as a URI.
     */
    fun parseUri(value: String): Uri {
        if (!value.contains("://")) {
            val context = IMGLY.getAppContext()
            // Look the name up as drawable, then raw, then any resource type
            val drawableId = context.resources.getIdentifier(value, "drawable", context.packageName)
            val id = if (drawableId != 0) drawableId else {
                val rawId = context.resources.getIdentifier(value, "raw", context.packageName)
                if (rawId != 0) rawId else {
                    // With a null default type, `getIdentifier` resolves the name only if it
                    // carries its own type, such as "font/name".
                    context.resources.getIdentifier(value, null, context.packageName)
                }
            }

            return if (id != 0) Decoder.resourceToUri(
                context.resources, id
            ) else Uri.parse(value)
        } else {
            return Uri.parse(value)
        }
    }

    class ObjectMapper {
        fun <T> reader(c: Class<T>): ObjectReader<T> {
            return ObjectReader(c)
        }
    }

    @Suppress("UNCHECKED_CAST")
    class ObjectReader<T>(val c: Class<T>) {
        /**
         * Set for any public method named `parseRaw`; once true, `setValue` sends every key's
         * value to `parseRaw` instead of the named setters.
         */
        private var hasParser = false
        private val valueSetMap: Map<String, (T, Any?) -> Unit>
        /**
         * Overwritten by each setter lambda before it converts, so exceptions thrown deeper in
         * `convertNumberTo` or `readPrimaryArray` name the key and class being read.
         */
        var currentParseValueForErrors = "Unknown"

        init {
            val map = mutableMapOf<String, (T, Any?) -> Unit>()

            // Setters (and parseRaw) come first; public fields only fill the remaining names
            c.methods.forEach { method ->
                var accessorName = method.name
                if (accessorName == "parseRaw") {
                    hasParser = true
                }

                if ((accessorName.startsWith("set") || accessorName == "parseRaw") &&
                    method.parameterTypes.size == 1
                ) {
                    if (accessorName.startsWith("set")) {
                        // Strips "set" and lowercases the first letter, e.g. `setBrushSize`
                        // becomes key "brushSize"; `parseRaw` keeps its own name as key.
                        accessorName = accessorName.substring(3).decapitalize()
                    }
                    val type = method.parameterTypes[0]
                    if (type.isPrimitive) {
                        map[accessorName] = { obj, value ->
                            currentParseValueForErrors =
                                "Value $accessorName in $c"
                            if (value != null) {
                                val annotationInfo = method.getAnnotation(
                                    NumberRange::class.java
                                )
                                // A `NumberRange` annotation on the setter narrows the accepted
                                // range; without it only the precision check applies.
                                val converted = if (annotationInfo != null) {
                                    convertNumberTo(
                                        value,
                                        type,
                                        annotationInfo.from,
                                        annotationInfo.to
                                    )
                                } else {
                                    convertNumberTo(
                                        value,
                                        type
                                    )
                                }
                                method.invoke(obj, converted)
                            }
                        }
                    } else if (String::class.java.isAssignableFrom(type)) {
                        // Any non-null value is stringified, so a number 5 arrives as "5".
                        map[accessorName] = { obj, value ->
                            currentParseValueForErrors =
                                "Value $accessorName in $c"
                            method.invoke(obj, value?.toString())
                        }
                    } else {
                        // Non-primitive, non-string parameters go through `readObject` with the
                        // parameter type, which may yield null when no conversion matches.
                        map[accessorName] = { obj, value ->
                            currentParseValueForErrors =
                                "Value $accessorName in $c"
                            method.invoke(obj, readObject(value, type))
                        }
                    }
                }
            }
            c.fields.forEach { field ->
                val key = field.name
                if (key !in map) {
                    // Fields receive the value unconverted, so it must already match the field
                    // type or `field.set` throws.
                    map[key] = { obj, value -> field.set(obj, value) }
                }
            }

            valueSetMap = map
        }


        /**
         * The simple name is lowercased so boxed `Integer` and primitive `int` both match.
         * Non-`Boolean` values for a boolean target fail in the cast, and booleans for a number
         * target are rejected.
         */
        fun convertNumberTo(
            value: Any,
            type: Class<*>,
            min: Double = -Double.MAX_VALUE,
            max: Double = Double.MAX_VALUE
        ): Any? {
            val targetType = type.simpleName.toLowerCase()
            if (targetType == "boolean") {
                return value as Boolean
            }
            if (value is Number) {
                val converted = when (targetType) {
                    "int" -> value.toInt()
                    "double" -> value.toDouble()
                    "byte" -> value.toByte()
                    "char" -> value.toInt().toChar()
                    "long" -> value.toLong()
                    "float" -> value.toFloat()
                    "short" -> value.toShort()
                    "integer" -> value.toInt()
                    else -> throw IllegalArgumentException("$currentParseValueForErrors has a not supported Type $targetType")

                } as Number
                // The converted value must round-trip within 0.0001: 3.0 to int gives 3 and
                // passes, but 2.5 to int gives 2, losing 0.5, and throws
                // `IllegalArgumentException`.
                require(
                    abs(value.toDouble() - converted.toDouble()) <= 0.0001
                ) {
                    "$currentParseValueForErrors has a Number converting of \"$value\" to $targetType with to high lost of precision, lost \"${abs(
                        value.toDouble() - converted.toDouble()
                    )}\""
                }
                // Checked on the original value; with bounds 0 to 1, an input of 1.5 throws, while
                // the default bounds accept any finite double.
                require(value.toDouble() >= min && value.toDouble() <= max) {
                    "$currentParseValueForErrors = \"$value\" is out of range \"$min\" - \"$max\""
                }
                return converted
            } else if (value is Boolean) {
                throw IllegalArgumentException("Boolean given, but Number required")
            } else {
                throw IllegalArgumentException("Value is not a NumberType")
            }
        }

        private fun readObjectArray(obj: Any?, type: Class<*>): Array<out Any?> {
            val list = obj as ArrayList<*>
            val componentType: Class<*> = type.componentType ?: throw RuntimeException(
                "Configuration try to read Array without componentType $obj"
            )

            // A reflectively created array of the component type, e.g. a `Sticker` array, matches
            // the setter's parameter type when it is invoked; each element is read recursively.
            val array = java.lang.reflect.Array.newInstance(componentType, list.size) as Array<Any?>
            list.forEachIndexed { index, data ->
                array[index] = readObject(data!!, componentType)
            }
            return array
        }

        /**
         * Handles arrays of primitives; `componentType.name` is the lowercase keyword for
         * primitive classes. Unlike `convertNumberTo`, there is no precision or range check, so
         * 1.7 becomes 1 in an `IntArray`.
         */
        private fun readPrimaryArray(obj: Any?, type: Class<*>): Any {
            val list = obj as ArrayList<*>

            val componentType: Class<*> = type.componentType ?: throw RuntimeException(
                "$currentParseValueForErrors try to read Array without componentType $obj"
            )

            return when (componentType.name) {
                "int" -> IntArray(list.size) { (list[it] as Number).toInt() }
                "double" -> DoubleArray(list.size) { (list[it] as Number).toDouble() }
                "long" -> LongArray(list.size) { (list[it] as Number).toLong() }
                "float" -> FloatArray(list.size) { (list[it] as Number).toFloat() }
                "boolean" -> BooleanArray(list.size) { (list[it] as Boolean) }
                "byte" -> ByteArray(list.size) { (list[it] as Number).toByte() }
                "short" -> ShortArray(list.size) { (list[it] as Number).toShort() }
                "char" -> CharArray(list.size) { (list[it] as Number).toInt().toChar() }
                else -> throw RuntimeException(
                    "$currentParseValueForErrors can't convert native array of type: $type " +
                            "from value: $obj"
                )
            }
        }

        fun readObject(value: Any?, type: Class<*>): Any? {
            if (value != null) {
                // Checked before the general array branch, which casts to an object array and
                // cannot hold a primitive array such as `int[]`.
                if (type.isArray && type.componentType!!.isPrimitive) {
                    return readPrimaryArray(value, type)
                }

                return when {
                    type.isArray -> readObjectArray(
                        value,
                        type
                    )
                    // A static `forValue(String)` is tried first; any exception there, including
                    // its absence, falls through to matching constant names.
                    type.isEnum -> try {
                        type.getDeclaredMethod("forValue", String::class.java).invoke(
                            null,
                            value.toString()
                        )
                    } catch (e: Exception) {
                        // Fall back to the constant name, e.g. "image/jpeg" -> IMAGE_JPEG
                        val constantName = value
                            .toString()
                            .toUpperCase()
                            .replace("-", "_")
                            .replace("/", "_")
                        type.enumConstants.firstOrNull {
                            it as Enum<*>
                            it.name == constantName
                        } ?: throw IllegalArgumentException(
                            "No enum constant ${type.canonicalName}.$constantName"
                        )
                    }
                    // Values already of the target type, such as a `Boolean` for a `Boolean`
                    // parameter, pass through unchanged.
                    type.isAssignableFrom(value::class.java) -> {
                        value
                    }
                    else -> {
                        // A nested reader keeps its own error-context string, so messages name the
                        // innermost key being read.
                        val objectReader = ConfigLoader.reader[type]
                        if (objectReader == null) {
                            // Numbers for classes without a reader, such as boxed `Double`
                            // parameters, go through `convertNumberTo` with default bounds.
                            if (value::class.java.isPrimitive || value is Number) {
                                convertNumberTo(value, type)
                            } else {
                                Log.e(
                                    "ImglyConfigLoader",
                                    "$currentParseValueForErrors = $value not convertible to $type, mapper not found."
                                )
                                null
                            }
                        } else {
                            if (value is Map<*, *>) {
                                objectReader.readObjectMap(value as Map<String, Any?>)
                            } else {
                                // A non-map value, such as a plain string, is only accepted for
                                // classes that define `parseRaw`.
                                if (objectReader.hasParser) {
                                    objectReader.readRaw(value)
                                } else {
                                    Log.e(
                                        "ImglyConfigLoader",
                                        "$currentParseValueForErrors = $value not convertible to $type, mapper not match."
                                    )
                                    null
                                }
                            }
                        }
                    }

                }
            }
            // Null input, and every branch that already returned, ends here only for null, so null
            // stays null.
            return null
        }

        /**
         * Creates an instance through the no-argument constructor and hands the whole value to
         * `parseRaw`; any exception is logged at info level and yields null.
         */
        fun readRaw(value: Any?): Any? {
            if (value != null) {
                return try {
                    val obj = c.newInstance()
                    valueSetMap["parseRaw"]!!.invoke(obj, value)
                    obj
                } catch (e: Exception) {
                    Log.i("Tag", "${e.message} ${e.stackTrace}")
                    null
                }
            }
            return null
        }

        /**
         * Keys are applied in map iteration order; properties whose keys are absent keep the
         * values set by the no-argument constructor.
         */
        fun readObjectMap(hashMap: Map<String, Any?>): T {
            return c.newInstance().also {
                hashMap.forEach { (key, value) -> setValue(it, key, value) }
            }
        }

        /**
         * Unknown keys are logged and skipped rather than thrown, so a misspelled key is silently
         * ignored. With a parser, the id is ignored and the value goes to `parseRaw`.
         */
        fun setValue(obj: T, id: String, value: Any?) {
            if (hasParser) {
                valueSetMap["parseRaw"]!!.invoke(obj, value)
            } else {
                val function = valueSetMap[id]
                if (function == null) {
                    Log.e(
                        "ImglyConfigLoader",
                        "Configuration contains unsupported value $id in $obj"
                    )
                } else {
                    function.invoke(obj, value)
                }
            }
        }
    }


}
