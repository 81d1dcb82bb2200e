/*
 * Reads and writes ConferenceCancelEvent as a five-element structure whose element order is fixed
 * by the descriptor. Every element is nullable and is decoded in one loop that records, in a bit
 * mask, which elements appeared before the event's constructor is called. Serialization writes the
 * five properties back in descriptor index order.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object HandleCancelledSpeakerRequestResponseSerializer : GeneratedSerializer<ConferenceCancelEvent> {

    /**
     * Declares five elements; the order of the addElement calls below sets the element indexes
     * that deserialize and serialize rely on.
     */
    override val descriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleCancelledSpeakerRequestResponse", this, 5)

    init {
        descriptor.addElement("conferenceId", isOptional = false)
        descriptor.addElement("messageTime", isOptional = false)
        descriptor.addElement("module", isOptional = false)
        descriptor.addElement("cancelledUserId", isOptional = false)
        descriptor.addElement("actionid", isOptional = false)
    }


    /**
     * Must follow descriptor order: index 1 is a Long, the rest Strings, each nullable.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            Long.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            )
    }

    public override fun deserialize(decoder: Decoder): ConferenceCancelEvent {
        // Collects one bit per decoded element, bit 1 shl k for element k, so reading only
        // conferenceId and module yields 0x5.
        var seen = 0
        var conferenceId: kotlin.String? = null
        var messageTime: kotlin.Long? = null
        var module: kotlin.String? = null
        var cancelledUserId: kotlin.String? = null
        var actionid: kotlin.String? = null
        var reading = true
        val decoder0 = decoder.beginStructure(descriptor)

        do {
            // Returns -1 when the structure ends; a repeated element is decoded again with its
            // earlier value passed as the previous value.
            val index = decoder0.decodeElementIndex(descriptor)
            when (index) {
                0 -> { conferenceId = decoder0.decodeNullableSerializableElement(descriptor, 0, String.serializer(), conferenceId); seen = seen or 0x00000001 }
                1 -> { messageTime = decoder0.decodeNullableSerializableElement(descriptor, 1, Long.serializer(), messageTime); seen = seen or 0x00000002 }
                2 -> { module = decoder0.decodeNullableSerializableElement(descriptor, 2, String.serializer(), module); seen = seen or 0x00000004 }
                3 -> { cancelledUserId = decoder0.decodeNullableSerializableElement(descriptor, 3, String.serializer(), cancelledUserId); seen = seen or 0x00000008 }
                4 -> { actionid = decoder0.decodeNullableSerializableElement(descriptor, 4, String.serializer(), actionid); seen = seen or 0x00000010 }
                -1 -> reading = false
                else -> throw UnknownFieldException(index)
            }

        } while (reading)

        decoder0.endStructure(descriptor)

        // Passes the seen mask first and messageTime before conferenceId, an order that differs
        // from the descriptor.
        return ConferenceCancelEvent(
            seen,
            messageTime,
            conferenceId,
            module,
            cancelledUserId,
            actionid,
        )
    }

    /**
     * Encodes all five elements in index order, null or not, without checking for defaults.
     */
    public override fun serialize(encoder: Encoder, value: ConferenceCancelEvent) {
        val encoder0 = encoder.beginStructure(descriptor)
        encoder0.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.conferenceId)
        encoder0.encodeNullableSerializableElement(descriptor, 1, Long.serializer(), value.messageTime)
        encoder0.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.module)
        encoder0.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.cancelledUserId)
        // The element named actionid is written from the property actionId.
        encoder0.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.actionId)
        encoder0.endStructure(descriptor)
    }

}
