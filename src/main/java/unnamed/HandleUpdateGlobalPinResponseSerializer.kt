/*
 * Serializes and deserializes HandleUpdateGlobalPinResponse as a structure of five elements in
 * fixed order: conferenceId, module, userIds, messageTime, actionUserId. The descriptor's indices
 * 0–4 tie together childSerializers, the decode loop and the encode calls, so reordering one means
 * changing all three. Decoding collects each field plus a bitmask of which ones arrived and passes
 * both to the class constructor.
 */
package unnamed

object HandleUpdateGlobalPinResponseSerializer : GeneratedSerializer<HandleUpdateGlobalPinResponse> {
    /**
     * The element names and their order define indices 0 to 4. The false argument marks each
     * element as not optional.
     */
    override val descriptor: SerialDescriptor =
        GeneratedSerialDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleUpdateGlobalPinResponse", this, 5)
            .apply {
                addElement("conferenceId", false)
                addElement("module", false)
                addElement("userIds", false)
                addElement("messageTime", false)
                addElement("actionUserId", false)
            }

    /**
     * Entries are returned in element order. Only userIds uses a serializer from the class's own
     * table, at slot 2, and wrapIfNeeded is applied to every entry.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = HandleUpdateGlobalPinResponse.childSerializers
        val stringSerializer = StringSerializer
        return arrayOf(
            stringSerializer.wrapIfNeeded(),
            stringSerializer.wrapIfNeeded(),
            serializers[2].wrapIfNeeded(),
            LongSerializer.wrapIfNeeded(),
            stringSerializer.wrapIfNeeded()
        )
    }

    override fun deserialize(decoder: Decoder2): HandleUpdateGlobalPinResponse {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serializers = HandleUpdateGlobalPinResponse.childSerializers
        // Bit i is set when element i is read. For example, reading only conferenceId and
        // messageTime gives 1 or 8, which is 9, and this mask goes to the constructor.
        var seenFields = 0
        var conferenceId: String? = null
        var module: String? = null
        var userIds: List<*>? = null
        var messageTime: Long? = null
        var actionUserId: String? = null
        var reading = true

        // Elements may arrive in any order. The loop runs until decodeElementIndex returns -1, and
        // any index outside 0 to 4 throws UnknownFieldException.
        while (reading) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    // The field's current value is passed as the previous value, so an element
                    // that appears twice is decoded again with the earlier result.
                    conferenceId = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer, conferenceId) as String?
                    seenFields = seenFields or 1
                }
                1 -> {
                    module = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, module) as String?
                    seenFields = seenFields or 2
                }
                2 -> {
                    userIds = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, serializers[2], userIds) as List<*>?
                    seenFields = seenFields or 4
                }
                3 -> {
                    messageTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, LongSerializer, messageTime) as Long?
                    seenFields = seenFields or 8
                }
                4 -> {
                    actionUserId = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer, actionUserId) as String?
                    seenFields = seenFields or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure runs only after the loop has seen -1, and before the object is built.
        compositeDecoder.endStructure(descriptor)
        return HandleUpdateGlobalPinResponse(seenFields, conferenceId, module, userIds, messageTime, actionUserId)
    }

    /**
     * Writes all five elements in index order, each through a nullable encode call, between
     * beginStructure and endStructure.
     */
    override fun serialize(encoder: Encoder2, value: HandleUpdateGlobalPinResponse) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        val serializers = HandleUpdateGlobalPinResponse.childSerializers
        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.conferenceId)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.module)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 2, serializers[2], value.userIds)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 3, LongSerializer, value.messageTime)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.actionUserId)
        compositeEncoder.endStructure(descriptor)
    }
}
