/*
 * Reads and writes a UserDetailsResponse as a four-element structure: userid is a string, aclvalue
 * an int, and aclname and skipwaitingroom are strings. The descriptor, childSerializers,
 * deserialize and serialize all rely on the same index order, so changing one element means
 * updating all four places together.
 */
package unnamed

object UserDetailsResponseSerializer : GeneratedSerializer<HandleUserOutResponse.UserDetailsResponse> {
    override val descriptor: TypeDescriptor =
        GeneratedDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleUserOutResponse.UserDetailsResponse", this, 4).apply {
            addElement("userid", false)
            addElement("aclvalue", false)
            addElement("aclname", false)
            addElement("skipwaitingroom", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer.wrapIfNeeded(),
            IntSerializer.wrapIfNeeded(),
            StringSerializer.wrapIfNeeded(),
            StringSerializer.wrapIfNeeded()
        )
    }

    override fun deserialize(decoder: Decoder2): HandleUserOutResponse.UserDetailsResponse {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // bit mask of the elements that were read
        var seenFields = 0
        var userId: String? = null
        var aclValue: Int? = null
        var aclName: String? = null
        var skipWaitingRoom: String? = null

        var isReading = true
        while (isReading) {
            // getSize returns the next element index here. A value of -1 ends the structure, and
            // any index other than 0 to 3 throws UnknownFieldException.
            when (val index = compositeDecoder.getSize(descriptor)) {
                -1 -> isReading = false
                0 -> {
                    userId = compositeDecoder.getMessageObject(descriptor, 0, StringSerializer, userId)
                    // Each branch sets its own bit, so reading only userid and aclname gives
                    // seenFields 1 or 4, which is 5. A repeated element overwrites its value and
                    // leaves the mask unchanged.
                    seenFields = seenFields or 1
                }
                1 -> {
                    aclValue = compositeDecoder.getMessageObject(descriptor, 1, IntSerializer, aclValue)
                    seenFields = seenFields or 2
                }
                2 -> {
                    aclName = compositeDecoder.getMessageObject(descriptor, 2, StringSerializer, aclName)
                    seenFields = seenFields or 4
                }
                3 -> {
                    skipWaitingRoom = compositeDecoder.getMessageObject(descriptor, 3, StringSerializer, skipWaitingRoom)
                    seenFields = seenFields or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // clear is reached only after the -1 index ends the loop.
        compositeDecoder.clear(descriptor)
        // The mask is passed first so the constructor learns which elements were present; any
        // element that was not read arrives as null.
        return HandleUserOutResponse.UserDetailsResponse(seenFields, userId, aclValue, aclName, skipWaitingRoom)
    }

    override fun serialize(encoder: Encoder2, value: HandleUserOutResponse.UserDetailsResponse) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // All four elements are written in index order, whatever their values, each through the
        // nullable element call.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.userId)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.aclValue)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.aclName)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.skipWaitingRoom)
        compositeEncoder.endStructure(descriptor)
    }
}
