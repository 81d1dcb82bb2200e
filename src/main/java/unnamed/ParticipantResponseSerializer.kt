/*
 * Encodes and decodes AclEntry as a structure of seven indexed elements, numbered 0 to 6 in the
 * order they are added to the descriptor. serialize writes each field at its index between
 * beginStructure and endStructure. deserialize takes indices from the decoder until -1, fills
 * locals and hands AclEntry a bitmask of the indices that arrived. The descriptor,
 * childSerializers, serialize and deserialize must keep the same index-to-field order, or values
 * land in the wrong fields.
 */
package unnamed

object ParticipantResponseSerializer : GeneratedSerializer<AclEntry> {
    override val descriptor = GeneratedDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.ParticipantResponse", this, 7).apply {
        addElement("aclname", false); addElement("aclvalue", false); addElement("dname", false); addElement("photourl", false); addElement("state", false); addElement("userid", false); addElement("skipwaitingroom", true)
    }

    override fun serialize(encoder: Encoder2, value: AclEntry) {
        val serialDesc = descriptor
        val encoder = encoder.beginStructure(serialDesc)
        encoder.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, value.aclName)
        encoder.encodeNullableSerializableElement(serialDesc, 1, IntSerializer, value.aclValue)
        encoder.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, value.dName)
        encoder.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, value.photoUrl)
        encoder.encodeNullableSerializableElement(serialDesc, 4, IntSerializer, value.state)
        encoder.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, value.userId)
        // Element 6 is skipped when it is false and the encoder does not ask for defaults, and
        // reading then leaves skipWaitingRoom at its initial false. A true value is always
        // written.
        if (encoder.shouldEncodeElementDefault(serialDesc, 6) || value.skipWaitingRoom) {
            encoder.encodeBooleanElement(serialDesc, 6, value.skipWaitingRoom)
        }
        encoder.endStructure(serialDesc)
    }

    /**
     * One serializer per index, in the same order: the six nullable fields go through wrapIfNeeded
     * and the Boolean does not.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer.wrapIfNeeded(), IntSerializer.wrapIfNeeded(), StringSerializer.wrapIfNeeded(), StringSerializer.wrapIfNeeded(), IntSerializer.wrapIfNeeded(), StringSerializer.wrapIfNeeded(), BooleanSerializer)

    override fun deserialize(decoder: Decoder2): AclEntry {
        val serialDesc = descriptor
        val decoder = decoder.beginStructure(serialDesc)
        // Locals start as null or false, which is what AclEntry receives for any element the input
        // lacks.
        var aclName: String? = null; var aclValue: Int? = null; var dName: String? = null; var photoUrl: String? = null; var state: Int? = null; var userId: String? = null; var skipWaitingRoom = false
        // Bit i is set once element i has been read.
        var seen = 0
        var done = true
        while (done) {
            // getSize yields the next element index. -1 ends the loop, and any index outside -1..6
            // throws UnknownFieldException.
            when (val index = decoder.getSize(serialDesc)) {
                -1 -> done = false
                0 -> { aclName = decoder.getMessageObject(serialDesc, 0, StringSerializer, aclName) as String?; seen = seen or 1 }
                1 -> { aclValue = decoder.getMessageObject(serialDesc, 1, IntSerializer, aclValue) as Int?; seen = seen or 2 }
                2 -> { dName = decoder.getMessageObject(serialDesc, 2, StringSerializer, dName) as String?; seen = seen or 4 }
                3 -> { photoUrl = decoder.getMessageObject(serialDesc, 3, StringSerializer, photoUrl) as String?; seen = seen or 8 }
                4 -> { state = decoder.getMessageObject(serialDesc, 4, IntSerializer, state) as Int?; seen = seen or 0x10 }
                5 -> { userId = decoder.getMessageObject(serialDesc, 5, StringSerializer, userId) as String?; seen = seen or 0x20 }
                6 -> { skipWaitingRoom = decoder.getBoolean(serialDesc, 6); seen = seen or 0x40 }
                else -> throw UnknownFieldException(index)
            }
        }; decoder.clear(serialDesc)
        // For example, input with only aclname and userid gives seen = 1 or 0x20 = 0x21, and the
        // other fields stay null or false.
        return AclEntry(seen, aclName, aclValue, dName, photoUrl, state, userId, skipWaitingRoom)
    }
}
