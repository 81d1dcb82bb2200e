/*
 * Reads and writes HandleSpotLightDisabledResponse as a five-element structure: actionUserId,
 * module, conferenceId, messageTime and actionid, with messageTime a nullable Long and the rest
 * nullable Strings. The descriptor fixes the element names and indices, childSerializers gives the
 * matching serializer per index, and deserialize and serialize must keep that same index order.
 * Decoding accepts fields in whatever order the format reports them and passes a bit mask of the
 * ones that appeared to the constructor.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object HandleSpotLightDisabledResponseSerializer : GeneratedSerializer<HandleSpotLightDisabledResponse> {

    /**
     * Order must match the element indices added in init, with index 3 the Long.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Long.serializer().nullable,
        String.serializer().nullable,
    )

    override val descriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleSpotLightDisabledResponse", this, 5)

    /**
     * Elements are registered in index order and marked non-optional; serialize below writes all
     * five, nulls included.
     */
    init {
        descriptor.addElement("actionUserId", isOptional = false)
        descriptor.addElement("module", isOptional = false)
        descriptor.addElement("conferenceId", isOptional = false)
        descriptor.addElement("messageTime", isOptional = false)
        descriptor.addElement("actionid", isOptional = false)
    }

    override fun deserialize(decoder: Decoder): HandleSpotLightDisabledResponse {
        return decoder.decodeStructure(descriptor) {
            // Bit mask of the elements that were read
            var seen = 0
            var actionUserId: String? = null
            var module: String? = null
            var conferenceId: String? = null
            var messageTime: Long? = null
            var actionid: String? = null
            loop@ while (true) {
                // Each index sets its own bit: 0 gives 1, 1 gives 2, 2 gives 4, 3 gives 8, 4 gives
                // 0x10, so reading only module and messageTime leaves seen = 2 or 8 = 10.
                when (val elementIndex = decodeElementIndex(descriptor)) {
                    // DECODE_DONE ends the structure; fields never read stay null.
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // The current value is passed as the old value, so a repeated index
                        // decodes over what was read before.
                        actionUserId = decodeNullableSerializableElement(
                            descriptor, 0, String.serializer(), actionUserId ?: null
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        module = decodeNullableSerializableElement(
                            descriptor, 1, String.serializer(), module ?: null
                        )
                        seen = seen or 2
                    }
                    2 -> {
                        conferenceId = decodeNullableSerializableElement(
                            descriptor, 2, String.serializer(), conferenceId ?: null
                        )
                        seen = seen or 4
                    }
                    3 -> {
                        messageTime = decodeNullableSerializableElement(
                            descriptor, 3, Long.serializer(), messageTime ?: null
                        )
                        seen = seen or 8
                    }
                    4 -> {
                        actionid = decodeNullableSerializableElement(
                            descriptor, 4, String.serializer(), actionid ?: null
                        )
                        seen = seen or 0x10
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
            // The constructor takes the mask first and messageTime before the strings, an order
            // that differs from the element indices.
            return@decodeStructure HandleSpotLightDisabledResponse(
                seen,
                messageTime,
                actionUserId,
                module,
                conferenceId,
                actionid,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: HandleSpotLightDisabledResponse) {
        // Each element is written in index order through its nullable serializer.
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.actionUserId)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.module)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.conferenceId)
            encodeNullableSerializableElement(descriptor, 3, Long.serializer(), value.messageTime)
            encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.actionid)
        }
    }
}
