/*
 * Serializes a JSON element by delegating to the serializer for its concrete kind, and
 * deserializes by reading a whole element through the JSON decoder. The descriptor is built once,
 * when the object initializes, under the serial name of kotlinx.serialization's JsonElement and
 * with no type arguments.
 */
package unnamed

import kotlin.NoWhenBranchMatchedException

object JsonElementSerializer : ValueSerializer {
    @JvmField
    val descriptor: BuiltDescriptor = DescriptorFactory.build(
        "kotlinx.serialization.json.JsonElement",
        DescriptorKinds.JSON_ELEMENT_KIND,
        emptyArray<TypeDescriptor>(),
        JsonDescriptorLambdas(7)
    )

    override fun getDescriptor(): TypeDescriptor {
        return descriptor
    }

    override fun deserialize(decoder: ValueDecoder): Any? {
        return JsonCodings.asJsonDecoder(decoder).decodeJsonElement()
    }

    override fun serialize(encoder: ValueEncoder, value: Any?) {
        // An argument that is not a JsonValue fails here with ClassCastException.
        val element = value as JsonValue
        JsonCodings.asJsonEncoder(encoder)
        // Primitive, object and array are the only kinds handled; any other JsonValue subtype
        // throws NoWhenBranchMatchedException.
        when (element) {
            is JsonPrimitiveValue -> {
                encoder.encodeSerializableValue(JsonPrimitiveValueSerializer, element)
            }
            is JsonObjectValue -> {
                encoder.encodeSerializableValue(JsonObjectValueSerializer, element)
            }
            is JsonArrayValue -> {
                encoder.encodeSerializableValue(JsonArrayValueSerializer, element)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
