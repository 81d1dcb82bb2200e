package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object DeclineCallResponseSerializer : GeneratedSerializer<DeclineCallResponse> {

    /**
     * Seven elements whose positions are the indexes used by childSerializers, deserialize and
     * serialize; reordering here means changing all three.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.zoho.rtcplatform.meetingsclient.data.wms.entities.DeclineCallResponse", this, 7
    ).apply {
        // The second argument is the optional flag, so every element is declared required.
        addElement("conferenceId", false)
        addElement("module", false)
        addElement("title", false)
        addElement("messageTime", false)
        addElement("target", false)
        addElement("connectionType", false)
        addElement("actionid", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        @Suppress("UNCHECKED_CAST")
        val targetSerializer = DeclineCallResponse.childSerializers[4] as KSerializer<List<Any?>>
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            Long.serializer().nullable,
            targetSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): DeclineCallResponse {
        val composite = decoder.beginStructure(descriptor)
        @Suppress("UNCHECKED_CAST")
        val targetSerializer = DeclineCallResponse.childSerializers[4] as KSerializer<List<Any?>>
        // Records which elements were decoded, one bit per index (1 shl i); for example,
        // conferenceId and target alone give 0x11.
        var seen = 0
        var messageTime: Long? = null
        var conferenceId: String? = null
        var module: String? = null
        var title: String? = null
        var connectionType: String? = null
        var actionid: String? = null
        var target: List<Any?>? = null
        var reading = true
        while (reading) {
            // Elements may arrive in any order; an index outside 0..6 throws
            // UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    // Passing the current value as the previous one hands the decoder any value
                    // already read for a repeated key.
                    conferenceId = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), conferenceId)
                    seen = seen or 1
                }
                1 -> {
                    module = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), module)
                    seen = seen or 2
                }
                2 -> {
                    title = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), title)
                    seen = seen or 4
                }
                3 -> {
                    messageTime = composite.decodeNullableSerializableElement(descriptor, 3, Long.serializer(), messageTime)
                    seen = seen or 8
                }
                4 -> {
                    target = composite.decodeNullableSerializableElement(descriptor, 4, targetSerializer, target)
                    seen = seen or 0x10
                }
                5 -> {
                    connectionType = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), connectionType)
                    seen = seen or 0x20
                }
                6 -> {
                    actionid = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), actionid)
                    seen = seen or 0x40
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // The mask comes first, and the remaining arguments follow the constructor's order, not
        // the descriptor's: messageTime precedes the strings and target comes last.
        return DeclineCallResponse(seen, messageTime, conferenceId, module, title, connectionType, actionid, target)
    }

    override fun serialize(encoder: Encoder, value: DeclineCallResponse) {
        val composite = encoder.beginStructure(descriptor)
        @Suppress("UNCHECKED_CAST")
        val targetSerializer = DeclineCallResponse.childSerializers[4] as KSerializer<List<Any?>>
        val stringSerializer = String.serializer()
        // All seven elements are written in index order, including nulls.
        composite.encodeNullableSerializableElement(descriptor, 0, stringSerializer, value.conferenceId)
        composite.encodeNullableSerializableElement(descriptor, 1, stringSerializer, value.module)
        composite.encodeNullableSerializableElement(descriptor, 2, stringSerializer, value.title)
        composite.encodeNullableSerializableElement(descriptor, 3, Long.serializer(), value.messageTime)
        composite.encodeNullableSerializableElement(descriptor, 4, targetSerializer, value.target)
        composite.encodeNullableSerializableElement(descriptor, 5, stringSerializer, value.connectionType)
        composite.encodeNullableSerializableElement(descriptor, 6, stringSerializer, value.actionid)
        composite.endStructure(descriptor)
    }
}
