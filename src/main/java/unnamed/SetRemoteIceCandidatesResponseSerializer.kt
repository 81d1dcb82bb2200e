/*
 * Serializes ConferenceEvent as a structure of six nullable elements. One index order is shared by
 * the descriptor, childSerializers, deserialize and serialize: 0 conferenceHostId, 1
 * connectionDataMode, 2 connectionType, 3 conferenceId, 4 messageTime, 5 actionid. Decoding takes
 * elements in any order the decoder reports, sets one mask bit for each element seen and passes
 * the mask to the ConferenceEvent constructor. Encoding writes all six fields, whatever the mask
 * held.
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

object SetRemoteIceCandidatesResponseSerializer : GeneratedSerializer<ConferenceEvent> {
    /**
     * The six addElement calls must match the count of 6 given above, and their order sets the
     * indices used below; actionid is the wire key for the actionId property.
     */
    override val descriptor: SerialDescriptor =
        MessageDescriptor(
            "com.zoho.rtcplatform.meetingsclient.data.wms.entities.SetRemoteIceCandidatesResponse",
            SetRemoteIceCandidatesResponseSerializer,
            6,
        ).apply {
            addElement("conferenceHostId", false)
            addElement("connectionDataMode", false)
            addElement("connectionType", false)
            addElement("conferenceId", false)
            addElement("messageTime", false)
            addElement("actionid", false)
        }

    /**
     * Serializers follow the same order as the descriptor; connectionDataMode is a nullable Int
     * and messageTime a nullable Long.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            KeySerializer.nullable,
            StringSerializer.nullable,
        )

    override fun deserialize(decoder: Decoder): ConferenceEvent {
        val descriptor: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // Element n sets bit 1 shl n. All six present gives 0x3F, and only conferenceId and
        // actionid give 8 or 0x20, which is 0x28.
        var flag: Int = 0
        var connectionDataMode: Int? = null
        var messageTime: Long? = null
        var conferenceHostId: String? = null
        var connectionType: String? = null
        var conferenceId: String? = null
        var actionId: String? = null
        var reading = true
        while (reading) {
            // -1 means no elements remain; any index above 5 throws UnknownFieldException, so the
            // descriptor and this when must be extended together.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    conferenceHostId =
                        input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, conferenceHostId)
                    flag = flag or 1
                }
                1 -> {
                    connectionDataMode =
                        input.decodeNullableSerializableElement(descriptor, 1, IntSerializer, connectionDataMode)
                    flag = flag or 2
                }
                2 -> {
                    connectionType =
                        input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, connectionType)
                    flag = flag or 4
                }
                3 -> {
                    conferenceId =
                        input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, conferenceId)
                    flag = flag or 8
                }
                4 -> {
                    messageTime =
                        input.decodeNullableSerializableElement(descriptor, 4, KeySerializer, messageTime)
                    flag = flag or 0x10
                }
                5 -> {
                    actionId =
                        input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, actionId)
                    flag = flag or 0x20
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure opened by beginStructure, and runs only after -1 has ended the
        // loop.
        input.endStructure(descriptor)
        // Arguments follow constructor order, not index order: mask, connectionDataMode,
        // messageTime, then conferenceHostId, connectionType, conferenceId and actionId.
        return ConferenceEvent(
            flag,
            connectionDataMode,
            messageTime,
            conferenceHostId,
            connectionType,
            conferenceId,
            actionId
        )
    }

    /**
     * Writes every field in index order, nulls included, regardless of which elements were present
     * when the value was decoded.
     */
    override fun serialize(encoder: Encoder, value: ConferenceEvent) {
        val descriptor: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.conferenceHostId)
        output.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.connectionDataMode)
        output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.connectionType)
        output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.conferenceId)
        output.encodeNullableSerializableElement(descriptor, 4, KeySerializer, value.messageTime)
        output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.actionId)
        output.endStructure(descriptor)
    }
}
