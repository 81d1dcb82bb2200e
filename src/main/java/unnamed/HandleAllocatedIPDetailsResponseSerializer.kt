/*
 * Converts ConferenceActionData to and from a six-element structure with kotlinx.serialization.
 * The descriptor, childSerializers, deserialize and serialize all use one index order, from
 * conferenceId at 0 to actionid at 5. That index must match in all four places, or values land in
 * the wrong fields. Decoding gathers each element into a local nullable variable and records the
 * indices that arrived in a bit mask. It then passes the mask with the values to the
 * ConferenceActionData constructor; encoding writes the six properties back in the same order.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object HandleAllocatedIPDetailsResponseSerializer : GeneratedSerializer<ConferenceActionData> {
    /**
     * These names, not the Kotlin property names, are the keys the format uses: element 5 is
     * actionid, while serialize reads value.actionId.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleAllocatedIPDetailsResponse") {
        element("conferenceId", childSerializers()[0].descriptor, isOptional = false)
        element("addressMap", childSerializers()[1].descriptor, isOptional = false)
        element("module", childSerializers()[2].descriptor, isOptional = false)
        element("userId", childSerializers()[3].descriptor, isOptional = false)
        element("messageTime", childSerializers()[4].descriptor, isOptional = false)
        element("actionid", childSerializers()[5].descriptor, isOptional = false)
    }

    /**
     * Every element is wrapped in nullable, so any key may hold an explicit null. The map
     * serializer at index 1 comes from ConferenceActionData.childSerializers, and deserialize and
     * serialize repeat that lookup, so all three use the same serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            (ConferenceActionData.childSerializers[1] as KSerializer<Map<String, Int>>).nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Long.serializer().nullable,
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): ConferenceActionData =
        decoder.decodeStructure(descriptor) {
            // bit mask of the elements that were read
            var seen = 0
            // Every variable starts as null, so an element absent from the input stays null and
            // its bit stays clear.
            var conferenceId: String? = null
            var addressMap: Map<String, Int>? = null
            var module: String? = null
            var userId: String? = null
            var messageTime: Long? = null
            var _actionid: String? = null
            // Each branch sets bit 1 shl index. For example, input with only conferenceId and
            // messageTime gives seen = 1 or 0x10 = 0x11 (17). Or-ing a bit that is already set
            // leaves seen unchanged, so a repeated key only replaces the stored value.
            while (true) {
                when (val index =
                    decodeElementIndex(descriptor)) {
                    0 -> {
                        conferenceId =
                            decodeNullableSerializableElement(descriptor, 0, String.serializer(), conferenceId)
                        seen = seen or 1
                    }

                    1 -> {
                        addressMap =
                            decodeNullableSerializableElement(descriptor, 1, ConferenceActionData.childSerializers[1] as KSerializer<Map<String, Int>?>, addressMap)
                        seen = seen or 2
                    }
                    2 -> {
                        module =
                            decodeNullableSerializableElement(descriptor, 2, String.serializer(), module)
                        seen = seen or 4
                    }
                    3 -> {
                        userId =
                            decodeNullableSerializableElement(descriptor, 3, String.serializer(), userId)
                        seen = seen or 8
                    }
                    4 -> {
                        messageTime =
                            decodeNullableSerializableElement(descriptor, 4, Long.serializer(), messageTime)
                        seen = seen or 0x10
                    }
                    5 -> {
                        _actionid =
                            decodeNullableSerializableElement(descriptor, 5, String.serializer(), _actionid)
                        seen = seen or 0x20
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
            // The mask comes first, ahead of the six values in descriptor order.
            ConferenceActionData(
                seen,
                conferenceId,
                addressMap,
                module,
                userId,
                messageTime,
                _actionid
            )
        }

    /**
     * All six elements are passed to the encoder on every call, null ones included, in descriptor
     * index order.
     */
    override fun serialize(encoder: Encoder, value: ConferenceActionData) =
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement<String>(descriptor, 0, String.serializer(), value.conferenceId)
            encodeNullableSerializableElement<Map<String, Int>>(descriptor, 1, ConferenceActionData.childSerializers[1] as KSerializer<Map<String, Int>>, value.addressMap)
            encodeNullableSerializableElement<String>(descriptor, 2, String.serializer(), value.module)
            encodeNullableSerializableElement<String>(descriptor, 3, String.serializer(), value.userId)
            encodeNullableSerializableElement<Long>(descriptor, 4, Long.serializer(), value.messageTime)
            encodeNullableSerializableElement<String>(descriptor, 5, String.serializer(), value.actionId)
        }
}
