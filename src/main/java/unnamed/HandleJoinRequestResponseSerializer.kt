/*
 * Converts HandleJoinRequestResponse to and from any kotlinx.serialization format, field by field.
 * The descriptor fixes seven element names and their indices, and childSerializers gives a
 * nullable serializer for each index. Both deserialize and serialize walk those same indices.
 * While decoding, each element that is seen sets its own bit in a mask, which is passed to the
 * constructor along with the decoded values.
 */
package unnamed

object HandleJoinRequestResponseSerializer :
    GeneratedSerializer<HandleJoinRequestResponse> {
    /**
     * The order of entries here defines indices 0 to 6 for every method below, so renaming or
     * reordering an entry changes the wire names or the mapping.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleJoinRequestResponse",
        this,
        7
    ).apply {
        // The false flag marks each element as not optional in the descriptor.
        addElement("conferenceId", false)
        addElement("currentStatus", false)
        addElement("messageTime", false)
        addElement("module", false)
        addElement("userIds", false)
        addElement("userId", false)
        addElement("actionid", false)
    }

    /**
     * Every entry is nullable, so all seven fields accept null, and index 4 reuses the list
     * serializer that the class itself declares.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<out Any?>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        LongSerializer.nullable,
        StringSerializer.nullable,
        (HandleJoinRequestResponse.childSerializers[4] as KSerializer<Any>).nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
    )

    /**
     * Reads elements in whatever order the input gives them and stops at the end marker. Any index
     * outside 0 to 6 is rejected with UnknownFieldException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): HandleJoinRequestResponse {
        val composite = decoder.beginStructure(descriptor)
        var bitMask = 0
        var conferenceId: String? = null
        var currentStatus: String? = null
        var messageTime: Long? = null
        var module: String? = null
        var userIds: List<String>? = null
        var userId: String? = null
        var actionid: String? = null

        var reading = true
        while (reading) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    // The previous value is passed in, so a repeated key is decoded again with the
                    // earlier result available, and setting its bit a second time has no effect.
                    conferenceId = composite.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        StringSerializer,
                        conferenceId
                    )
                    // Bit n records that element n was present, so an input with only conferenceId
                    // and userIds yields 0b10001, which is 17.
                    bitMask = bitMask or 0b1
                }
                1 -> {
                    currentStatus = composite.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        StringSerializer,
                        currentStatus
                    )
                    bitMask = bitMask or 0b10
                }
                2 -> {
                    messageTime = composite.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        LongSerializer,
                        messageTime
                    )
                    bitMask = bitMask or 0b100
                }
                3 -> {
                    module = composite.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        StringSerializer,
                        module
                    )
                    bitMask = bitMask or 0b1000
                }
                4 -> {
                    userIds = composite.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        HandleJoinRequestResponse.childSerializers[4] as KSerializer<List<String>>,
                        userIds
                    )
                    bitMask = bitMask or 0b10000
                }
                5 -> {
                    userId = composite.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        StringSerializer,
                        userId
                    )
                    bitMask = bitMask or 0b100000
                }
                6 -> {
                    actionid = composite.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        StringSerializer,
                        actionid
                    )
                    bitMask = bitMask or 0b1000000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)

        // The constructor takes its arguments in a different order from the descriptor: the mask
        // comes first, then messageTime, and userIds comes last.
        return HandleJoinRequestResponse(
            bitMask,
            messageTime,
            conferenceId,
            currentStatus,
            module,
            userId,
            actionid,
            userIds,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: HandleJoinRequestResponse) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeNullableSerializableElement(
            descriptor,
            0,
            StringSerializer,
            value.conferenceId
        )
        composite.encodeNullableSerializableElement(
            descriptor,
            1,
            StringSerializer,
            value.currentStatus
        )
        composite.encodeNullableSerializableElement(descriptor, 2, LongSerializer, value.messageTime)
        composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.module)
        composite.encodeNullableSerializableElement(
            descriptor,
            4,
            HandleJoinRequestResponse.childSerializers[4] as KSerializer<List<String>>,
            value.userIds
        )
        composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.userId)
        // The property actionId is written under the descriptor name actionid.
        composite.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.actionId)
        composite.endStructure(descriptor)
    }
}
