/*
 * Serializes a MessageMap as a map from String keys to elements handled by ElementSerializer,
 * described by MapValueDescriptor. Each direction first runs verifyEncoder or verifyDecoder on the
 * format, and decoding wraps the resulting map in a new MessageMap.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MapValueSerializer : KSerializer<MessageMap> {
    override val descriptor: SerialDescriptor = MapValueDescriptor

    override fun serialize(encoder: Encoder, value: MessageMap) {
        verifyEncoder(encoder)
        MapSerializer(String.serializer(), ElementSerializer)
            .serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): MessageMap {
        verifyDecoder(decoder)
        return MessageMap(MapSerializer(String.serializer(), ElementSerializer).deserialize(decoder))
    }
}
