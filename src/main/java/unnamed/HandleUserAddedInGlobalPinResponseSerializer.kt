/*
 * Reads and writes a five-field conference action record with kotlinx.serialization. Deserialize
 * loops over the element indices supplied by the decoder, stores each nullable value and sets one
 * bit per field seen. It then passes that mask with the values to the ConferenceActionInfo
 * constructor. Serialize writes all five fields in index order. The descriptor's element order,
 * the child serializer array and the index branches must stay aligned.
 */
package unnamed

object HandleUserAddedInGlobalPinResponseSerializer : GeneratedSerializer<ConferenceActionInfo> {
    /**
     * Every element is added as non-optional, so the descriptor declares each of the five names
     * required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleUserAddedInGlobalPinResponse", this, 5)
            .apply {
                addElement("conferenceId", false)
                addElement("module", false)
                addElement("userId", false)
                addElement("messageTime", false)
                addElement("actionUserId", false)
            }

    /**
     * Position matches element index: index 3 is the nullable Long for messageTime and the rest
     * are nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            LongSerializer.nullable,
            StringSerializer.nullable
        )

    override fun deserialize(decoder: Decoder): ConferenceActionInfo {
        val desc = descriptor
        val beginStructure = decoder.beginStructure(desc)

        var conferenceId: String? = null
        var module: String? = null
        var userId: String? = null
        var actionUserId: String? = null
        var messageTime: Long? = null

        var done = false
        // Presence mask: bit n is set once element n is read, so input holding only conferenceId
        // and messageTime yields 0b01001 = 9.
        var bits = 0
        while (!done) {
            when (val index = beginStructure.decodeElementIndex(desc)) {
                -1 -> done = true
                0 -> {
                    // A repeated key overwrites the earlier value, which is handed to the decoder
                    // as the previous value.
                    conferenceId = beginStructure.decodeNullableSerializableElement(
                        desc,
                        0,
                        StringSerializer,
                        conferenceId
                    )
                    bits = bits or 0b00001
                }
                1 -> {
                    module = beginStructure.decodeNullableSerializableElement(
                        desc,
                        1,
                        StringSerializer,
                        module
                    )
                    bits = bits or 0b00010
                }
                2 -> {
                    userId = beginStructure.decodeNullableSerializableElement(
                        desc,
                        2,
                        StringSerializer,
                        userId
                    )
                    bits = bits or 0b00100
                }
                3 -> {
                    messageTime = beginStructure.decodeNullableSerializableElement(
                        desc,
                        3,
                        LongSerializer,
                        messageTime
                    )
                    bits = bits or 0b01000
                }
                4 -> {
                    actionUserId = beginStructure.decodeNullableSerializableElement(
                        desc,
                        4,
                        StringSerializer,
                        actionUserId
                    )
                    bits = bits or 0b10000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        beginStructure.endStructure(desc)

        // The mask comes first and messageTime comes before the strings, an order that differs
        // from the element indices.
        return ConferenceActionInfo(
            bits,
            messageTime,
            conferenceId,
            module,
            userId,
            actionUserId
        )
    }

    override fun serialize(encoder: Encoder, value: ConferenceActionInfo) {
        val desc = descriptor
        val beginStructure = encoder.beginStructure(desc)
        // Nulls go to the nullable encoder rather than being skipped here, and fields are written
        // in index order 0 to 4.
        beginStructure.encodeNullableSerializableElement(desc, 0, StringSerializer, value.conferenceId)
        beginStructure.encodeNullableSerializableElement(desc, 1, StringSerializer, value.module)
        beginStructure.encodeNullableSerializableElement(desc, 2, StringSerializer, value.userId)
        beginStructure.encodeNullableSerializableElement(desc, 3, LongSerializer, value.messageTime)
        beginStructure.encodeNullableSerializableElement(desc, 4, StringSerializer, value.actionUserId)
        beginStructure.endStructure(desc)
    }
}
