/*
 * Serializes and deserializes wz7 values under the serial name
 * kotlinx.serialization.json.JsonPrimitive. Decoding reads one element through hcg.f(decoder).g()
 * and throws unless that element is a wz7. Encoding calls hcg.e(encoder) first, then encodes kz7
 * with mz7 when the value is a kz7, and otherwise encodes the value with iz7.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JsonPrimitiveSerializer : KSerializer<wz7> {

    override val descriptor: SerialDescriptor =
        tbc.f("kotlinx.serialization.json.JsonPrimitive", e2c.l)

    override fun deserialize(decoder: Decoder): wz7 {
        val jsonElement = hcg.f(decoder).g()
        if (jsonElement !is wz7) throw e8h.m("Unexpected JSON element, expected JsonPrimitive, had ${jsonElement::class}", jsonElement.toString(), -1)
        return jsonElement
    }

    override fun serialize(encoder: Encoder, value: wz7) {
        hcg.e(encoder)
        if (value is kz7) {
            encoder.encodeSerializableValue(mz7, kz7)
        } else {
            // Any wz7 that is not a kz7 must also be an hz7, or this cast throws
            // ClassCastException.
            encoder.encodeSerializableValue(iz7, value as hz7)
        }
    }
}
