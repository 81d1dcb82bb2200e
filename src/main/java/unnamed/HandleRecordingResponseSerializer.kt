/*
 * Serializes RecordingEventPayload with kotlinx.serialization as six nullable indexed elements.
 * The descriptor, childSerializers, deserialize and serialize share one index order: 0
 * actionUserId, 1 recordingId, 2 conferenceId, 3 messageTime, 4 reason, 5 actionid. Decoding
 * accepts elements in any order and records which ones appeared in a bitmask, and encoding writes
 * all six. The suppression at the top allows use of the library's internal serializer types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object HandleRecordingResponseSerializer : GeneratedSerializer<RecordingEventPayload> {

    /**
     * These element names are the keys in the encoded form, and element 5 is spelled actionid in
     * lowercase, so renaming any of them changes the format that is read and written.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleRecordingResponse",
        HandleRecordingResponseSerializer,
        6,
    ).let { descriptor ->
        descriptor.addElement("actionUserId", false)
        descriptor.addElement("recordingId", false)
        descriptor.addElement("conferenceId", false)
        descriptor.addElement("messageTime", false)
        descriptor.addElement("reason", false)
        descriptor.addElement("actionid", false)
        descriptor
    }

    /**
     * The order must match the descriptor indices: three nullable strings, a nullable Long, a
     * nullable Int, then a nullable string.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        return arrayOf(
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            LongSerializer.nullable,
            IntSerializer.nullable,
            stringSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): RecordingEventPayload {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)

        // Bit i is set when element i was present in the input. For example, input with only
        // recordingId and reason gives 0b010010 = 18, and the payload constructor receives this
        // mask.
        var bitMask = 0
        var reason: Int? = null
        var messageTime: Long? = null
        var actionId: String? = null
        var recordingId: String? = null
        var actionUserId: String? = null
        var conferenceId: String? = null

        var continueDecoding = true
        while (continueDecoding) {
            // decodeElementIndex returns -1 once the structure is exhausted, which ends the loop;
            // any other index outside 0 to 5 throws UnknownFieldException.
            when (val elementIndex = beginStructure.decodeElementIndex(descriptor)) {
                -1 -> continueDecoding = false
                0 -> {
                    // The current value is passed as the previous value, so with these primitive
                    // serializers a repeated key keeps its last value.
                    actionUserId = beginStructure.decodeNullableSerializableElement(descriptor, 0, StringSerializer, actionUserId)
                    bitMask = bitMask or 0b000001
                }
                1 -> {
                    recordingId = beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer, recordingId)
                    bitMask = bitMask or 0b000010
                }
                2 -> {
                    conferenceId = beginStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer, conferenceId)
                    bitMask = bitMask or 0b000100
                }
                3 -> {
                    messageTime = beginStructure.decodeNullableSerializableElement(descriptor, 3, LongSerializer, messageTime)
                    bitMask = bitMask or 0b001000
                }
                4 -> {
                    reason = beginStructure.decodeNullableSerializableElement(descriptor, 4, IntSerializer, reason)
                    bitMask = bitMask or 0b010000
                }
                5 -> {
                    actionId = beginStructure.decodeNullableSerializableElement(descriptor, 5, StringSerializer, actionId)
                    bitMask = bitMask or 0b100000
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        // endStructure must follow the loop so the decoder can finish the object before the
        // payload is built.
        beginStructure.endStructure(descriptor)
        // The constructor order differs from the element order: mask, reason and messageTime come
        // before the string fields.
        return RecordingEventPayload(bitMask, reason, messageTime, actionUserId, recordingId, conferenceId, actionId)
    }

    override fun serialize(encoder: Encoder, value: RecordingEventPayload) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        val stringSerializer = StringSerializer

        // Each element goes through the nullable encoder even when it is null; whether a null
        // appears in the output depends on the format.
        beginStructure.encodeNullableSerializableElement(descriptor, 0, stringSerializer, value.actionUserId)
        beginStructure.encodeNullableSerializableElement(descriptor, 1, stringSerializer, value.recordingId)
        beginStructure.encodeNullableSerializableElement(descriptor, 2, stringSerializer, value.conferenceId)
        beginStructure.encodeNullableSerializableElement(descriptor, 3, LongSerializer, value.messageTime)
        beginStructure.encodeNullableSerializableElement(descriptor, 4, IntSerializer, value.reason)
        beginStructure.encodeNullableSerializableElement(descriptor, 5, stringSerializer, value.actionId)
        beginStructure.endStructure(descriptor)
    }
}
