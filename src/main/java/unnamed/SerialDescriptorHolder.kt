/*
 * Serializes ConferenceActionInfo5 as a structure of four nullable elements. The descriptor,
 * childSerializers, deserialize and serialize share one index order: 0 sessionId, 1 conferenceId,
 * 2 messageTime, 3 actionid. Decoding accepts elements in whatever order the decoder reports them
 * and records each one seen as a bit in a mask that is handed to the constructor. Encoding writes
 * all four.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

object SerialDescriptorHolder : GeneratedSerializer<ConferenceActionInfo5> {
    /**
     * The order of the addElement calls fixes the indices used below; the wire key actionid is
     * lowercase while the property is actionId, so renaming the key changes the format.
     */
    override val descriptor: SerialDescriptor =
        MessageDescriptor(
            "com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleInvalidParticipantResponse",
            SerialDescriptorHolder,
            4,
        ).apply {
            addElement("sessionId", false)
            addElement("conferenceId", false)
            addElement("messageTime", false)
            addElement("actionid", false)
        }

    /**
     * Serializers must be listed in descriptor index order; messageTime is a nullable Long read
     * through KeySerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable,
            KeySerializer.nullable,
            StringSerializer.nullable,
        )

    override fun deserialize(decoder: Decoder): ConferenceActionInfo5 {
        val descriptor: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bit n set means element n was present, so input holding only sessionId and messageTime
        // gives 1 or 4, which is 5.
        var flags = 0
        var messageTime: Long? = null
        var sessionId: String? = null
        var conferenceId: String? = null
        var actionId: String? = null
        var reading = true
        while (reading) {
            // -1 ends the loop once the decoder has no more elements; any index above 3 throws
            // UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    sessionId = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, sessionId)
                    flags = flags or 1
                }
                1 -> {
                    conferenceId =
                        input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, conferenceId)
                    flags = flags or 2
                }
                2 -> {
                    messageTime = input.decodeNullableSerializableElement(descriptor, 2, KeySerializer, messageTime)
                    flags = flags or 4
                }
                3 -> {
                    actionId = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, actionId)
                    flags = flags or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Constructor order differs from index order: mask, messageTime, sessionId, conferenceId,
        // actionId.
        return ConferenceActionInfo5(flags, messageTime, sessionId, conferenceId, actionId)
    }

    /**
     * Every field is handed to the encoder, nulls included.
     */
    override fun serialize(encoder: Encoder, value: ConferenceActionInfo5) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)

        // Encode the fields
        output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.sessionId)
        output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.conferenceId)
        output.encodeNullableSerializableElement(descriptor, 2, KeySerializer, value.messageTime)
        output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.actionId)

        // End the structure
        output.endStructure(descriptor)
    }
}
