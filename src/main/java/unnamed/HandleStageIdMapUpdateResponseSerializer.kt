/*
 * Converts HandleStageIdMapUpdateResponse to and from any kotlinx.serialization format as five
 * nullable elements: conferenceId, messageTime, module, stageIdMap and actionid. The descriptor
 * fixes each element's name and index. childSerializers, deserialize and serialize must all keep
 * that order. Index 3 uses the map serializer held in the response class's childSerializers array.
 * Decoding gathers values in locals plus a bit mask of the elements seen, then passes both to the
 * response constructor.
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
@Suppress("UNCHECKED_CAST")
internal object HandleStageIdMapUpdateResponseSerializer : GeneratedSerializer<HandleStageIdMapUpdateResponse> {
    /**
     * Indices 0 to 4 here must match the when branches in deserialize and the write order in
     * serialize. Each element is added with isOptional false.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleStageIdMapUpdateResponse",
            this, 5
    ).apply {
        addElement("conferenceId", false)
        addElement("messageTime", false)
        addElement("module", false)
        addElement("stageIdMap", false)
        // The serial name is lowercase "actionid", while serialize reads the property actionId, so
        // encoded data uses the lowercase key.
        addElement("actionid", false)
    }

    /**
     * Returns one serializer per element in descriptor order. Each is wrapped with nullable so
     * that null values can be written and read.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = HandleStageIdMapUpdateResponse.childSerializers
        val stringSerializer = String.serializer()
        // Element 3 is cast to KSerializer<Any> so that nullable can be applied to a serializer
        // taken from the response class's array.
        val result = arrayOf<KSerializer<*>>(stringSerializer.nullable,
                Long.serializer().nullable,
                stringSerializer.nullable,
                (childSerializers[3] as KSerializer<Any>).nullable,
                stringSerializer.nullable)
        return result
    }
    /**
     * Reads elements in whatever order the decoder reports their indices, until DECODE_DONE. A
     * repeated element is decoded again with the earlier value passed as the previous value.
     */
    override fun deserialize(decoder: Decoder): HandleStageIdMapUpdateResponse {
        val descriptor2 = descriptor
        val decoder2 = decoder.beginStructure(descriptor2)
        val childSerializers = HandleStageIdMapUpdateResponse.childSerializers
        // Bit 0 marks conferenceId and so on up to bit 4 (0x10) for actionid. For example, input
        // holding only conferenceId and module gives 0x01 or 0x04 = 0x05.
        var bitFieldsDet = 0
        var tempConferenceId: String? = null
        var tempMessageTime: Long? = null
        var tempModule: String? = null
        var tempStageIdMap: Map<String, MeetingStageDataEntry>? = null
        var tempActionId: String? = null

        // Any index outside 0 to 4 throws UnknownFieldException and stops decoding.
        loop@ while (true) {
            val decodedIndex2 = decoder2.decodeElementIndex(descriptor2)
            when (decodedIndex2) {
                // Elements never seen stay null and leave their bit clear.
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    tempConferenceId = decoder2.decodeNullableSerializableElement(descriptor2, 0, String.serializer(), tempConferenceId)
                    bitFieldsDet = bitFieldsDet or 0x00000001
                }
                1 -> {
                    tempMessageTime = decoder2.decodeNullableSerializableElement(descriptor2, 1, Long.serializer(), tempMessageTime)
                    bitFieldsDet = bitFieldsDet or 0x00000002
                }
                2 -> {
                    tempModule = decoder2.decodeNullableSerializableElement(descriptor2, 2, String.serializer(), tempModule)
                    bitFieldsDet = bitFieldsDet or 0x00000004
                }
                3 -> {
                    // Casts the same element-3 serializer back to the concrete map type so the
                    // result can be stored in tempStageIdMap.
                    tempStageIdMap = decoder2.decodeNullableSerializableElement(
                            descriptor2, 3,
                            childSerializers[3] as KSerializer<Map<String, MeetingStageDataEntry>>,
                            tempStageIdMap
                    )
                    bitFieldsDet = bitFieldsDet or 0x00000008
                }
                4 -> {
                    tempActionId = decoder2.decodeNullableSerializableElement(descriptor2, 4, String.serializer(), tempActionId)
                    bitFieldsDet = bitFieldsDet or 0x00000010
                }
                else -> throw UnknownFieldException(decodedIndex2)
            }
        }
        // Closes the structure only after the loop, before the object is built.
        decoder2.endStructure(descriptor2)
        // The mask goes first, followed by the five values in descriptor order.
        return HandleStageIdMapUpdateResponse(
                bitFieldsDet,
                tempConferenceId,
                tempMessageTime,
                tempModule,
                tempStageIdMap,
                tempActionId
        )
    }
    /**
     * Writes all five elements in index order. Null values are written too, since there is no
     * check that skips them.
     */
    override fun serialize(encoder: Encoder, `value`: HandleStageIdMapUpdateResponse) {
        val descriptor2 = descriptor
        val encoder2 = encoder.beginStructure(descriptor2)
        val childSerializers = HandleStageIdMapUpdateResponse.childSerializers
        val stringSerializer = String.serializer()
        encoder2.encodeNullableSerializableElement(descriptor2, 0, stringSerializer, value.conferenceId)
        encoder2.encodeNullableSerializableElement(descriptor2, 1, Long.serializer(), value.messageTime)
        encoder2.encodeNullableSerializableElement(descriptor2, 2, stringSerializer, value.module)
        encoder2.encodeNullableSerializableElement(
                descriptor2, 3,
                childSerializers[3] as KSerializer<Map<String, MeetingStageDataEntry>>,
                value.stageIdMap
        )
        encoder2.encodeNullableSerializableElement(descriptor2, 4, stringSerializer, value.actionId)
        encoder2.endStructure(descriptor2)
    }
}
