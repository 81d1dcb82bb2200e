/*
 * Reads and writes JSON for the app's response wrappers, using a reflective field binder built
 * from Gson's internal helpers and the injected Gson's naming strategy and excluder. The
 * one-argument read always parses a SiqResponse. The typed read parses a SiqResponse from an array
 * or a SiqRestResponse from a single object. For both, it creates a default instance, looks up
 * each JSON name in the map built by getBoundFields and sets the matching field reflectively. Any
 * other type is passed to plain Gson. Writing uses Gson's tree model and not the bound fields.
 */
package com.zoho.salesiq.data.common.remote.convertor

import com.google.gson.FieldNamingStrategy
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.`$Gson$Types`
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.Excluder
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.Primitives
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory
import com.google.gson.internal.reflect.ReflectionHelper
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.zoho.salesiq.data.common.remote.responses.BaseData
import com.zoho.salesiq.data.common.remote.responses.SiqResponse
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse

import java.io.IOException
import java.lang.reflect.Field

import kotlinx.coroutines.runBlocking

/**
 * The injected Gson supplies the naming strategy, the excluder and the per-field adapters, and the
 * target type is chosen on each read call.
 */
class SiqGsonTypeAdapter<T>(
    private val gson: Gson
) : TypeAdapter<T>() {

    private val fieldNamingPolicy: FieldNamingStrategy = gson.fieldNamingStrategy()
    private val excluder: Excluder = gson.excluder()
    private var constructorConstructor: ConstructorConstructor? = null
    private var jsonAdapterFactory: JsonAdapterAnnotationTypeAdapterFactory? = null

    override fun write(out: JsonWriter?, value: T?) {
        // Null becomes a JSON null. Any other value is first turned into a JsonElement tree, so
        // output follows the Gson's registered adapters.
        if (value == null) {
            out!!.nullValue()
            return
        }
        gson.toJson(gson.toJsonTree(value), out)
    }

    override fun read(reader: JsonReader?): T? {
        // This form gets no type information, so it always expects the SiqResponse array layout.
        val type = TypeToken.get(SiqResponse::class.java)
        return read(reader, type)
    }

    @Throws(IOException::class)
    fun read(reader: JsonReader?, type: TypeToken<*>): T? {
        // Expects a JSON array of objects and fills a fresh SiqResponse for each one. Only the
        // first element is returned, so an empty array gives null.
        if (type.rawType == SiqResponse::class.java) {
            val responses = mutableListOf<SiqResponse<BaseData>>()

            reader!!.beginArray()
            while (reader.hasNext()) {
                reader.beginObject()
                // Starts with a null objString and empty module and objType strings; bound fields
                // overwrite them as members arrive.
                val data = SiqResponse<BaseData>(
                    null, "", ""
                )
                // The map depends only on the type, so every element gets the same bindings.
                val boundFields: Map<String, BoundField> = getBoundFields(
                    gson, type, type.rawType
                )
                runBlocking {
                    // Each member is matched to its bound field by name. Unknown names are
                    // skipped, and missing members keep the constructor defaults.
                    while (reader.peek() === JsonToken.NAME) {
                        val name = reader.nextName()
                        val field: BoundField? = boundFields[name]
                        if (field != null) field.read(reader, data) else reader.skipValue()
                    }
                }
                responses.add(data)
                reader.endObject()
            }
            reader.endArray()
            val array = java.lang.reflect.Array.newInstance(type.rawType, responses.size)

            for (i in responses.indices) {
                java.lang.reflect.Array.set(array, i, responses[i])
            }
            return responses.getOrNull(0) as T?
        } else if (type.rawType == SiqRestResponse::class.java) {
            reader!!.beginObject()
            val boundFields: Map<String, BoundField> = getBoundFields(gson, type, type.rawType)
            // The body is a single object, not an array. The first two constructor arguments start
            // as empty strings and the rest as null until bound fields replace them.
            val response = SiqRestResponse<Any?>("", "", null, null, null, null)

            while (reader.peek() === JsonToken.NAME) {
                val name = reader.nextName()
                val field: BoundField? = boundFields[name]

                if (field != null) {
                    field.read(reader, response)
                } else {
                    reader.skipValue()
                }
            }
            reader.endObject()
            return response as T
        }
        // Gson parses the whole value using only the raw class, so generic type arguments on the
        // token play no part here.
        return gson.fromJson(reader, type.rawType)
    }

    /**
     * Takes a response already parsed into a LinkedTreeMap and rebuilds a SiqResponse from its
     * objString, module and objType entries; a missing module or objType becomes the text "null".
     */
    private fun mapResponse(type: TypeToken<*>?, response: T): SiqResponse<BaseData> {
        val map = response as LinkedTreeMap<String, Any?>
        val objString = map.get("objString") as BaseData
        if (type != null) {
            getBoundFields(gson, type, type.rawType)
        }
        return SiqResponse(objString, map.get("module").toString(), map.get("objType").toString())
    }

    /**
     * Uses the Gson's own excluder, so any exclusion rules configured on that Gson apply here as
     * well.
     */
    fun excludeField(field: Field, serialize: Boolean): Boolean {
        return excludeField(field, serialize, excluder)
    }

    // Returns true when neither the field nor its type is excluded.
    fun excludeField(field: Field, serialize: Boolean, excluder: Excluder): Boolean {
        return !excluder.excludeClass(field.type, serialize) && !excluder.excludeField(field, serialize)
    }

    /**
     * The SerializedName value always comes first, because getBoundFields lets only index 0
     * serialize. For example, value "a" with alternates "b" and "c" gives [a, b, c]. Without the
     * annotation, the single name comes from the Gson's naming strategy, which with DataModule's
     * IDENTITY is the field name itself.
     */
    private fun getFieldNames(field: Field): List<String> {
        val annotation: SerializedName? = field.getAnnotation(SerializedName::class.java)
        if (annotation == null) {
            val name: String = fieldNamingPolicy.translateName(field)
            return listOf<String>(name)
        }
        val serializedName = annotation.value
        val alternates = annotation.alternate
        if (alternates.isEmpty()) {
            return listOf<String>(serializedName)
        }

        val fieldNames = ArrayList<String>(alternates.size + 1)
        fieldNames.add(serializedName)
        for (alternate: String in alternates) {
            fieldNames.add(alternate)
        }
        return fieldNames
    }

    private fun createBoundField(
        context: Gson,
        field: Field,
        name: String,
        fieldType: TypeToken<*>,
        serialize: Boolean,
        deserialize: Boolean
    ): BoundField {
        // Captured so that read can skip a JSON null for a primitive field. For example, a null
        // for an int field keeps its current value, while a null for a String field sets it to
        // null.
        val isPrimitive = Primitives.isPrimitive(fieldType.rawType)

        // The field's adapter is looked up once, when the binding is created, not on every read.
        val typeAdapter = context.getAdapter(fieldType)

        return object : BoundField(name, serialize, deserialize) {
            override fun write(writer: JsonWriter?, value: Any?) {
                field.get(value)

            }

            override fun read(reader: JsonReader?, value: Any) {
                val fieldValue: Any? = typeAdapter!!.read(reader)
                if (fieldValue != null || !isPrimitive) {
                    field.set(value, fieldValue)
                }
            }

            override fun writeField(value: Any?): Boolean {
                if (!serialized) return false
                val fieldValue: Any? = field[value]
                return fieldValue !== value
            }
        }
    }

    /**
     * Builds a name-to-binding map over the class and each superclass up to Any, with generic
     * field types resolved against the actual type. An interface yields an empty map, so every
     * member is skipped.
     */
    private fun getBoundFields(
        context: Gson,
        type: TypeToken<*>,
        raw: Class<*>
    ): MutableMap<String, BoundField> {
        val result: MutableMap<String, BoundField> = LinkedHashMap<String, BoundField>()
        if (raw.isInterface) {
            return result
        }

        var type = type
        var raw = raw
        val originalType = type.type

        // Subclass fields are bound before superclass fields. The superclass is resolved against
        // the current type, so a parent field typed with a type parameter gets the concrete
        // argument.
        while (raw != Any::class.java) {
            val fields = raw.declaredFields
            for (field in fields) {
                var serialize = excludeField(field, true)
                val deserialize = excludeField(field, false)
                // A field excluded in both directions gets no binding, so its JSON member is
                // skipped on read.
                if (!serialize && !deserialize) {
                    continue
                }
                // Required because BoundField.read writes private fields directly through
                // reflection.
                ReflectionHelper.makeAccessible(field)
                val fieldType = `$Gson$Types`.resolve(type.type, raw, field.genericType)
                val fieldNames = getFieldNames(field)
                var previous: BoundField? = null
                for (i in fieldNames.indices) {
                    val name = fieldNames[i]
                    if (i != 0) serialize = false // only serialize the default name
                    val boundField = createBoundField(
                        context,
                        field,
                        name,
                        TypeToken.get(fieldType),
                        serialize,
                        deserialize
                    )
                    // previous keeps the first binding that any of this field's names displaced. A
                    // clash with an earlier field, including one from a subclass, throws
                    // IllegalArgumentException naming the duplicate.
                    val replaced = result.put(name, boundField)
                    if (previous == null) previous = replaced
                }
                if (previous != null) {
                    throw IllegalArgumentException(
                        originalType
                            .toString() + " declares multiple JSON fields named " + previous!!.name
                    )
                }
            }
            type = TypeToken.get(`$Gson$Types`.resolve(type.type, raw, raw.genericSuperclass))
            raw = type.rawType
        }
        return result
    }

    /**
     * Ties one JSON name to one reflective Field; serialized is false for alternate names.
     */
    abstract class BoundField protected constructor(
        val name: String, val serialized: Boolean,
        val deserialized: Boolean
    ) {
        abstract fun write(writer: JsonWriter?, value: Any?)
        abstract fun read(reader: JsonReader?, value: Any)
        abstract fun writeField(value: Any?): Boolean
    }
}
