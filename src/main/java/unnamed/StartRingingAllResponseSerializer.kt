/*
 * Converts StartRingingAllResponse to and from a structured encoding with eight nullable elements,
 * conferenceId through actionId. The descriptor fixes each element's index and serialized name,
 * and childSerializers gives the matching serializer for each index. deserialize and serialize
 * both address elements by those same indices. Decoding accepts elements in whatever order the
 * decoder reports them and records which ones appeared.
 */
package unnamed

object StartRingingAllResponseSerializer : ClassSerializer<StartRingingAllResponse> {
    /**
     * Serialized names match the properties except excluded_ids and actionid. The indices 0 to 7
     * set here must line up with childSerializers and with both methods.
     */
    override val descriptor: ElementDescriptor =
        GeneratedDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.StartRingingAllResponse", this, 8)
            .apply {
                addElement("conferenceId", false)
                addElement("conferenceHostId", false)
                addElement("module", false)
                addElement("title", false)
                addElement("messageTime", false)
                addElement("excluded_ids", false)
                addElement("connectionType", false)
                addElement("actionid", false)
            }

    /**
     * Element 5, the excluded ids list, uses the serializer stored in
     * StartRingingAllResponse.serializers rather than a string serializer.
     */
    override fun childSerializers(): Array<ValueSerializer<*>> = arrayOf(
        SerializerWrappers.wrapIfNeeded(StringValueSerializer),
        SerializerWrappers.wrapIfNeeded(StringValueSerializer),
        SerializerWrappers.wrapIfNeeded(StringValueSerializer),
        SerializerWrappers.wrapIfNeeded(StringValueSerializer),
        SerializerWrappers.wrapIfNeeded(LongValueSerializer),
        SerializerWrappers.wrapIfNeeded(StartRingingAllResponse.serializers[5]),
        SerializerWrappers.wrapIfNeeded(StringValueSerializer),
        SerializerWrappers.wrapIfNeeded(StringValueSerializer),
    )

    override fun deserialize(decoder: ValueDecoder): StartRingingAllResponse {
        val d = descriptor
        val a = decoder.beginStructure(d)
        val s = StartRingingAllResponse.serializers
        // Bit i is set when index i is read; for example, reading only conferenceId and
        // messageTime gives 1 or 16 = 17.
        var bitfield = 0
        var value0: String? = null
        var value1: String? = null
        var value2: String? = null
        var value3: String? = null
        var value4: Long? = null
        var value5: List<String>? = null
        var value6: String? = null
        var value7: String? = null

        var loop = true
        while (loop) {
            // getSize gives the next element index to read, or -1 when the structure is finished;
            // any index outside 0 to 7 throws UnknownIndexException.
            when (val index = a.getSize(d)) {
                -1 -> loop = false
                0 -> {
                    // The value read so far is passed back in, so a repeated element is decoded
                    // with the earlier value at hand.
                    value0 = a.getMessageObject(d, 0, StringValueSerializer, value0) as String?
                    bitfield = bitfield or 1
                }
                1 -> {
                    value1 = a.getMessageObject(d, 1, StringValueSerializer, value1) as String?
                    bitfield = bitfield or 2
                }
                2 -> {
                    value2 = a.getMessageObject(d, 2, StringValueSerializer, value2) as String?
                    bitfield = bitfield or 4
                }
                3 -> {
                    value3 = a.getMessageObject(d, 3, StringValueSerializer, value3) as String?
                    bitfield = bitfield or 8
                }
                4 -> {
                    value4 = a.getMessageObject(d, 4, LongValueSerializer, value4) as Long?
                    bitfield = bitfield or 16
                }
                5 -> {
                    value5 = a.getMessageObject(d, 5, s[5], value5) as List<String>?
                    bitfield = bitfield or 32
                }
                6 -> {
                    value6 = a.getMessageObject(d, 6, StringValueSerializer, value6) as String?
                    bitfield = bitfield or 64
                }
                7 -> {
                    value7 = a.getMessageObject(d, 7, StringValueSerializer, value7) as String?
                    bitfield = bitfield or 128
                }
                else -> throw UnknownIndexException(index)
            }
        }
        // Runs once, after -1 ends the loop, pairing with beginStructure.
        a.clear(d)

        // Elements that were never read stay null; the bitfield is passed first, so the
        // constructor learns which elements were present.
        return StartRingingAllResponse(
            bitfield,
            value0,
            value1,
            value2,
            value3,
            value4,
            value5,
            value6,
            value7,
        )
    }

    /**
     * Writes all eight elements in index order, null ones included through encodeNullableElement,
     * then calls endStructure; no element is skipped.
     */
    override fun serialize(encoder: ValueEncoder, value: StartRingingAllResponse) {
        val d = descriptor
        val b = encoder.beginStructure(d)
        val s = StartRingingAllResponse.serializers
        b.encodeNullableElement(d, 0, StringValueSerializer, value.conferenceId)
        b.encodeNullableElement(d, 1, StringValueSerializer, value.conferenceHostId)
        b.encodeNullableElement(d, 2, StringValueSerializer, value.module)
        b.encodeNullableElement(d, 3, StringValueSerializer, value.title)
        b.encodeNullableElement(d, 4, LongValueSerializer, value.messageTime)
        b.encodeNullableElement(d, 5, s[5], value.excludedIds)
        b.encodeNullableElement(d, 6, StringValueSerializer, value.connectionType)
        b.encodeNullableElement(d, 7, StringValueSerializer, value.actionId)
        b.endStructure(d)
    }
}
