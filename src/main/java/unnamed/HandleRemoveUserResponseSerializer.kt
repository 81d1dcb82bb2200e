/*
 * Converts HandleRemoveUserResponse to and from a structured encoding with four elements at
 * indexes 0 to 3: conferenceId, module, userIds and messageTime. The descriptor, childSerializers,
 * deserialize and serialize all depend on that same order, so a field has to be moved in all four
 * places together. While reading, it records in a bit mask which fields arrived and passes that
 * mask to the constructor along with the values.
 */
package unnamed

public object HandleRemoveUserResponseSerializer : GeneratedSerializer<HandleRemoveUserResponse> {
    override val descriptor: TypeDescriptor =
        GeneratedDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleRemoveUserResponse", this, 4).apply {
            addElement("conferenceId", false)
            addElement("module", false)
            addElement("userIds", false)
            addElement("messageTime", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer.wrapIfNeeded,
            StringSerializer.wrapIfNeeded,
            HandleRemoveUserResponse.childSerializers[2].wrapIfNeeded,
            LongSerializer.wrapIfNeeded
        )
    }

    override fun deserialize(decoder: Decoder2): HandleRemoveUserResponse {
        val desc = this.descriptor
        val composite = decoder.beginStructure(desc)
        val childSerializers = HandleRemoveUserResponse.childSerializers
        // Each field has one bit: 1 conferenceId, 2 module, 4 userIds, 8 messageTime. For example,
        // reading only conferenceId and messageTime gives 1 or 8 = 9, and reading all four gives
        // 15.
        var mask = 0
        var conferenceId: String? = null
        var module: String? = null
        var userIds: List<*>? = null
        var messageTime: Long? = null
        var reading = true
        while (reading) {
            // getSize yields the next element index, or -1 when the structure is done, so the loop
            // accepts indexes in any order.
            val index = composite.getSize(desc)
            if (index != -1) {
                // Any index outside 0 to 3 throws UnknownFieldException.
                when (index) {
                    0 -> {
                        // The earlier value is passed along, so a repeated index reads again and
                        // its mask bit stays set.
                        conferenceId = composite.getMessageObject(desc, 0, StringSerializer, conferenceId) as String?
                        mask = mask or 1
                    }

                    1 -> {
                        module = composite.getMessageObject(desc, 1, StringSerializer, module) as String?
                        mask = mask or 2
                    }

                    2 -> {
                        userIds = composite.getMessageObject(desc, 2, childSerializers[2], userIds) as List<*>?
                        mask = mask or 4
                    }

                    3 -> {
                        messageTime = composite.getMessageObject(desc, 3, LongSerializer, messageTime) as Long?
                        mask = mask or 8
                    }

                    else -> throw UnknownFieldException(index)
                }
            } else {
                reading = false
            }
        }
        // The structure is closed only after the -1 end marker.
        composite.clear(desc)
        // Fields never seen stay null, and their mask bits stay 0.
        return HandleRemoveUserResponse(mask, conferenceId, module, userIds, messageTime)
    }

    override fun serialize(encoder: Encoder2, value: HandleRemoveUserResponse) {
        val desc = this.descriptor
        val composite = encoder.beginStructure(desc)
        val childSerializers = HandleRemoveUserResponse.childSerializers
        // All four elements are written every time, in index order, and null values are allowed.
        composite.encodeNullableElement(desc, 0, StringSerializer, value.conferenceId)
        composite.encodeNullableElement(desc, 1, StringSerializer, value.module)
        composite.encodeNullableElement(desc, 2, childSerializers[2], value.userIds)
        composite.encodeNullableElement(desc, 3, LongSerializer, value.messageTime)
        composite.endStructure(desc)
    }
}
