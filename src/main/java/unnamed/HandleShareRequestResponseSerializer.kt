/*
 * Serializer for HandleShareRequestResponse, whose five fields are all nullable. Deserialization
 * reads elements in whatever order the decoder reports them, records each index seen as one bit in
 * a mask, and passes that mask to the class constructor. Serialization hands all five elements to
 * the encoder in descriptor order. The addElement order, childSerializers and the indices in both
 * methods must stay aligned.
 */
package unnamed

object HandleShareRequestResponseSerializer : GeneratedSerializer<HandleShareRequestResponse>{
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleShareRequestResponse",
        this,
        5
    ).apply {
        // Element indices follow this addElement order; the false argument marks each element as
        // not optional.
        addElement("conferenceId", false)
        addElement("messageTime", false)
        addElement("module", false)
        addElement("userId", false)
        addElement("type", false)
    }

    /**
     * Serializers by element index; each is nullable to match the nullable fields.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        LongSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): HandleShareRequestResponse {
        val composite = decoder.beginStructure(descriptor)
        // bit mask of the elements that were read
        var seen = 0
        var messageTime: Long? = null
        var conferenceId: String? = null
        var module: String? = null
        var userId: String? = null
        var type: String? = null
        var reading = true
        while (reading) {
            // decodeElementIndex returns -1 once no elements remain. Example: input holding only
            // conferenceId and type sets bits 1 and 0x10, so seen ends as 0x11 (17).
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    conferenceId = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, conferenceId)
                    seen = seen or 1
                }
                1 -> {
                    messageTime = composite.decodeNullableSerializableElement(descriptor, 1, LongSerializer, messageTime)
                    seen = seen or 2
                }
                2 -> {
                    module = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, module)
                    seen = seen or 4
                }
                3 -> {
                    userId = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, userId)
                    seen = seen or 8
                }
                4 -> {
                    type = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, type)
                    seen = seen or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure only after the loop has consumed every element.
        composite.endStructure(descriptor)
        // The constructor takes the mask first, then messageTime before conferenceId, which
        // differs from the element index order.
        return HandleShareRequestResponse(seen, messageTime, conferenceId, module, userId, type)
    }

    override fun serialize(encoder: Encoder, value: HandleShareRequestResponse) {
        // Each element, null or not, goes to the encoder in index order 0 to 4 before the
        // structure is closed.
        encoder.beginStructure(descriptor).apply {
            encodeNullableSerializableElement(descriptor,0,StringSerializer,value.conferenceId)
            encodeNullableSerializableElement(descriptor,1,LongSerializer,value.messageTime)
            encodeNullableSerializableElement(descriptor,2,StringSerializer,value.module)
            encodeNullableSerializableElement(descriptor,3,StringSerializer,value.userId)
            encodeNullableSerializableElement(descriptor,4,StringSerializer,value.type)
            endStructure(descriptor)
        }
    }


}
