/*
 * Converts HandleSpotLightUserResponse to and from a seven-element structure whose indices 0 to 6
 * are fixed by the descriptor order: conferenceId, messageTime, module, actionUserId, userId,
 * user_ids, actionid. The descriptor, childSerializers, deserialize and serialize must all agree
 * on that order. Decoding collects each element into a local and records a presence bit for it,
 * then passes the bitmask with the values to the entity constructor. Encoding writes all seven
 * elements in index order.
 */
package unnamed

object HandleSpotLightUserResponseSerializer : GeneratedEntitySerializer<HandleSpotLightUserResponse> {
    /**
     * Each addElement call takes the next index, so reordering these lines changes which element
     * the numbered encode and decode branches refer to.
     */
    override val descriptor: StructureDescriptor = GeneratedSerialDescriptor(
        "com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleSpotLightUserResponse",
        this@HandleSpotLightUserResponseSerializer, 7
    ).apply {
        addElement("conferenceId", false)
        addElement("messageTime", false)
        addElement("module", false)
        addElement("actionUserId", false)
        addElement("userId", false)
        addElement("user_ids", false)
        addElement("actionid", false)
    }

    /**
     * Every element is wrapped as nullable, and index 5 reuses the entity's own serializer from
     * childSerializers instead of the string serializer.
     */
    override fun childSerializers(): Array<EntitySerializer<*>> {
        val commons = HandleSpotLightUserResponse.childSerializers
        val stringSerializer = StringValueSerializer

        return arrayOf<EntitySerializer<*>>(
            NullableSerializers.nullable(stringSerializer),
            NullableSerializers.nullable(LongValueSerializer),
            NullableSerializers.nullable(stringSerializer),
            NullableSerializers.nullable(stringSerializer),
            NullableSerializers.nullable(stringSerializer),
            NullableSerializers.nullable(commons[5]),
            NullableSerializers.nullable(stringSerializer)
        )
    }

    /**
     * Reads element indices until the decoder reports -1, so elements may arrive in any order and
     * any that never arrive stay null.
     */
    override fun deserialize(decoder: ValueDecoder): HandleSpotLightUserResponse {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val commons = HandleSpotLightUserResponse.childSerializers

        // One bit per element that was present in the input
        var seen: Int = 0
        // These locals are declared in constructor order, not descriptor order, and the
        // constructor call at the end depends on that order.
        var messageTime: Long? = null
        var conferenceId: String? = null
        var module: String? = null
        var actionUserId: String? = null
        var userId: String? = null
        var actionId: String? = null
        var userIds: List<String>? = null

        var isContinue = true

        while (isContinue) {
            val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)

            // Any index outside 0 to 6 throws UnexpectedFieldException instead of being skipped.
            when (decodeElementIndex) {
                -1 -> isContinue = false
                0 -> {
                    // The current local is passed as the previous value, so a repeated index is
                    // decoded with the earlier value available to the serializer.
                    conferenceId = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        StringValueSerializer,
                        conferenceId
                    ) as String?
                    seen = seen or 0x1
                }
                1 -> {
                    messageTime =
                        compositeDecoder.decodeNullableSerializableElement(descriptor, 1, LongValueSerializer, messageTime) as Long?
                    seen = seen or 0x2
                }
                2 -> {
                    module =
                        compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringValueSerializer, module) as String?
                    seen = seen or 0x4
                }
                3 -> {
                    actionUserId =
                        compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringValueSerializer, actionUserId) as String?
                    seen = seen or 0x8
                }
                4 -> {
                    userId =
                        compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringValueSerializer, userId) as String?
                    seen = seen or 0x10
                }
                5 -> {
                    // The cast is unchecked because commons[5] is not typed as a list-of-strings
                    // serializer.
                    @Suppress("UNCHECKED_CAST")
                    userIds =
                        compositeDecoder.decodeNullableSerializableElement(descriptor, 5, commons[5], userIds) as List<String>?
                    seen = seen or 0x20
                }
                6 -> {
                    actionId =
                        compositeDecoder.decodeNullableSerializableElement(descriptor, 6, StringValueSerializer, actionId) as String?
                    seen = seen or 0x40
                }
                else -> throw UnexpectedFieldException(decodeElementIndex)
            }
        }

        compositeDecoder.endStructure(descriptor)
        // seen records which elements appeared; for example, input with only conferenceId and
        // userId gives 0x1 or 0x10, which is 0x11 or 17.
        return HandleSpotLightUserResponse(
            seen, messageTime, conferenceId, module, actionUserId, userId, actionId, userIds
        )
    }

    /**
     * Writes every element, null ones included, in index order 0 to 6, without consulting which
     * fields were present when the value was decoded.
     */
    override fun serialize(encoder: ValueEncoder, value: HandleSpotLightUserResponse) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        val commons = HandleSpotLightUserResponse.childSerializers
        val stringSerializer = StringValueSerializer

        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, stringSerializer, value.conferenceId)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, LongValueSerializer, value.messageTime)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 2, stringSerializer, value.module)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 3, stringSerializer, value.actionUserId)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 4, stringSerializer, value.userId)
        // Index 5 must use the same commons[5] serializer as decoding, so that the list is written
        // in the form deserialize reads back.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 5, commons[5], value.userIds)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 6, stringSerializer, value.actionId)
        compositeEncoder.endStructure(descriptor)
    }
}
