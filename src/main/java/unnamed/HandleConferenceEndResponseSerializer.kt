/*
 * Converts HandleConferenceEndResponse to and from kotlinx.serialization's structured form as six
 * nullable elements. The descriptor fixes each element's name and index. childSerializers,
 * deserialize and serialize all use the same index order, from 0 for conferenceId to 5 for
 * actionid. Decoding takes elements in whatever order the decoder reports them and keeps a bit
 * mask of the ones it saw, which goes into the constructor. Encoding writes all six in index
 * order.
 */
package unnamed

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

@OptIn(InternalSerializationApi::class)
internal object HandleConferenceEndResponseSerializer :
    GeneratedSerializer<HandleConferenceEndResponse> {
    /**
     * The serial name identifies the type in formats that record type names. The element names,
     * such as endtime and actionid, are the input keys, and they differ in case from the property
     * names.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleConferenceEndResponse",
            generatedSerializer = this,
            elementsCount = 6
        ).apply {
            // All six are marked non-optional in the descriptor, but deserialize does not reject
            // an absent one; it only leaves that element's bit clear in the mask.
            addElement("conferenceId", isOptional = false)
            addElement("module", isOptional = false)
            addElement("endtime", isOptional = false)
            addElement("endreason", isOptional = false)
            addElement("messageTime", isOptional = false)
            addElement("actionid", isOptional = false)
        }

    /**
     * Entries must stay in descriptor index order. Each one is the nullable wrapper, matching the
     * nullable decode and encode calls below.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            Long.serializer().nullable,
            Int.serializer().nullable,
            Long.serializer().nullable,
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): HandleConferenceEndResponse {
        val composite = decoder.beginStructure(descriptor)

        // Bit mask of the elements that were present in the input
        var seenFields = 0
        var conferenceId: String? = null
        var module: String? = null
        var endTime: Long? = null
        var endReason: Int? = null
        var messageTime: Long? = null
        var actionId: String? = null

        var done = false

        while (!done) {
            // decodeElementIndex yields the next element's index as it appears in the input, or
            // DECODE_DONE, so fields may come in any order.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    // The current value is passed as the previous one. For these scalar types a
                    // repeated key simply replaces it, and the bit is set again.
                    conferenceId = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        conferenceId
                    )
                    // Bit n marks index n. For example, input holding only conferenceId, endtime
                    // and actionid sets bits 1, 4 and 0x20, giving seenFields = 0x25, which is 37.
                    seenFields = seenFields or 1
                }

                1 -> {
                    module = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        module
                    )
                    seenFields = seenFields or 2
                }

                2 -> {
                    endTime =
                        composite.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            Long.serializer(),
                            endTime
                        )
                    seenFields = seenFields or 4
                }

                3 -> {
                    endReason =
                        composite.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            Int.serializer(),
                            endReason
                        )
                    seenFields = seenFields or 8
                }

                4 -> {
                    messageTime =
                        composite.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            Long.serializer(),
                            messageTime
                        )
                    // Index 4 uses 0x10 and index 5 uses 0x20, continuing the 1 shl index pattern.
                    seenFields = seenFields or 0x10
                }

                5 -> {
                    actionId = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        actionId
                    )
                    seenFields = seenFields or 0x20
                }

                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure runs only after DECODE_DONE, so the decoder can finish consuming the
        // structure before the object is built.
        composite.endStructure(descriptor)

        // The mask goes first, followed by the values in descriptor order. A key that never
        // appeared is null with its bit clear, while an explicit null is also null but has its bit
        // set.
        return HandleConferenceEndResponse(
            seenFields,
            conferenceId,
            module,
            endTime,
            endReason,
            messageTime,
            actionId
        )
    }

    /**
     * Every element is written, nulls included, in index order. Whether a null shows up in the
     * output is left to the encoder's configuration.
     */
    override fun serialize(encoder: Encoder, value: HandleConferenceEndResponse) {
        val composite = encoder.beginStructure(descriptor)

        composite.encodeNullableSerializableElement(
            descriptor,
            0,
            String.serializer(),
            value.conferenceId
        )
        composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.module)
        composite.encodeNullableSerializableElement(descriptor, 2, Long.serializer(), value.endTime)
        composite.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.endReason)
        composite.encodeNullableSerializableElement(
            descriptor,
            4,
            Long.serializer(),
            value.messageTime
        )
        composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.actionId)

        composite.endStructure(descriptor)
    }
}
