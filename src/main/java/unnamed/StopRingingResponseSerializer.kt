/*
 * Reads and writes a ConferenceActionPayload2 as a six-element structure. The descriptor fixes
 * each field's index, and both the when-branches in deserialize and the encode calls in serialize
 * must use the same indices. The target field at index 3 uses the payload's own child serializer,
 * while the others use string or long serializers. Decoding records which fields were present in a
 * bitmask and passes it to the constructor with the values. Encoding writes all six fields.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object StopRingingResponseSerializer : GeneratedSerializer<ConferenceActionPayload2> {

    /**
     * Every element is marked not optional (false) and added in index order, and the element count
     * of 6 must match the number of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.StopRingingResponse", this, 6).apply {
        addElement("conferenceId", false)
        addElement("module", false)
        addElement("messageTime", false)
        addElement("target", false)
        addElement("connectionType", false)
        addElement("actionid", false)
    }

    /**
     * Every child serializer is wrapped as nullable, so each field may be null when read or
     * written.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable,
            LongSerializer.nullable,
            ConferenceActionPayload2.childSerializers[3].nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): ConferenceActionPayload2 {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Taken from the payload class so that target uses the same serializer as index 3 of
        // childSerializers().
        val childSerializers = ConferenceActionPayload2.childSerializers

        // Bit mask of the elements that were read
        var seen = 0
        var conferenceId: String? = null
        var module: String? = null
        var messageTime: Long? = null
        var target: List<*>? = null
        var connectionType: String? = null
        var actionId: String? = null

        // Elements arrive in whatever order the decoder reports. -1 ends the loop, and any index
        // outside 0 to 5 throws UnknownFieldException.
        while (true) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> break
                // Each branch sets bit 1 shl index, so index 4 sets 0x10, and reading all six
                // fields gives 0x3F.
                0 -> {
                    conferenceId = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer, conferenceId) as String?
                    seen = seen or 1
                }
                1 -> {
                    module = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, module) as String?
                    seen = seen or 2
                }
                2 -> {
                    messageTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, LongSerializer, messageTime) as Long?
                    seen = seen or 4
                }
                3 -> {
                    target = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, childSerializers[3], target) as List<*>?
                    seen = seen or 8
                }
                4 -> {
                    connectionType = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer, connectionType) as String?
                    seen = seen or 0x10
                }
                5 -> {
                    actionId = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, StringSerializer, actionId) as String?
                    seen = seen or 0x20
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Absent elements are not checked here: their values stay null and their bits stay clear
        // in seen.
        compositeDecoder.endStructure(descriptor)

        // The argument order differs from the descriptor order: the mask comes first, then
        // messageTime, conferenceId, module, connectionType, actionId and target. This order must
        // match the constructor's parameters.
        return ConferenceActionPayload2(
            seen,
            messageTime,
            conferenceId,
            module,
            connectionType,
            actionId,
            target,
        )
    }

    /**
     * Writes all six elements in index order and passes null values to the encoder as nulls.
     */
    override fun serialize(encoder: Encoder, value: ConferenceActionPayload2) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        val childSerializers = ConferenceActionPayload2.childSerializers

        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.conferenceId)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.module)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 2, LongSerializer, value.messageTime)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 3, childSerializers[3], value.target)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.connectionType)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.actionId)

        compositeEncoder.endStructure(descriptor)
    }
}
