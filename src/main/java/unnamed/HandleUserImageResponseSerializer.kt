/*
 * Serializer for HandleUserImageResponse with four non-optional elements: conferenceId,
 * messageTime, module and userId. The descriptor built in init fixes the element indexes, and
 * childSerializers, deserialize and serialize must follow the same order. The deserializer accepts
 * elements in whatever order the decoder reports them and records each one seen in a bit mask that
 * is passed to the constructor. The serializer always writes all four in index order.
 */
package unnamed

object HandleUserImageResponseSerializer : GeneratedSerializer<HandleUserImageResponse> {
    override val descriptor: SerialDescriptor

    init {
        descriptor = GeneratedDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleUserImageResponse", this, 4).apply {
            addElement("conferenceId", isOptional = false)
            addElement("messageTime", isOptional = false)
            addElement("module", isOptional = false)
            addElement("userId", isOptional = false)
        }
    }

    /**
     * Matches the descriptor indexes: 0 is a string, 1 a long, 2 and 3 strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        wrapIfNeeded(StringSerializer),
        wrapIfNeeded(LongSerializer),
        wrapIfNeeded(StringSerializer),
        wrapIfNeeded(StringSerializer),
    )

    override fun deserialize(decoder: Decoder2): HandleUserImageResponse {
        val dec: Decoder2
        val output: CompositeDecoder
        val descriptor: SerialDescriptor
        descriptor = this.descriptor
        dec = decoder
        output = dec.beginStructure(descriptor)

        // Bit n is set once element n has been read. With all four read the mask is 0xF. Without
        // messageTime it is 0x1|0x4|0x8 = 0xD.
        var bitMask = 0
        var messageTime: Long? = null
        var conferenceId: String? = null
        var module: String? = null
        var userId: String? = null

        loop@ while (true) {
            val index = output.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break@loop
                0 -> {
                    // The previous value is passed in case the same index is reported again.
                    conferenceId = output.decodeNullableSerializableElement(descriptor, 0, StringSerializer, conferenceId)
                    bitMask = bitMask or 0x1
                }
                1 -> {
                    messageTime = output.decodeNullableSerializableElement(descriptor, 1, LongSerializer, messageTime)
                    bitMask = bitMask or 0x2
                }
                2 -> {
                    module = output.decodeNullableSerializableElement(descriptor, 2, StringSerializer, module)
                    bitMask = bitMask or 0x4
                }
                3 -> {
                    userId = output.decodeNullableSerializableElement(descriptor, 3, StringSerializer, userId)
                    bitMask = bitMask or 0x8
                }
                else -> throw UnknownFieldException(index)
            }
        }

        output.endStructure(descriptor)
        // The constructor takes messageTime before conferenceId, which differs from the element
        // order.
        return HandleUserImageResponse(bitMask, messageTime, conferenceId, module, userId)
    }

    override fun serialize(encoder: Encoder2, value: HandleUserImageResponse) {
        val out = encoder.beginStructure(descriptor)

        out.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.conferenceId)
        out.encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.messageTime)
        out.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.module)
        out.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.userId)

        out.endStructure(descriptor)
    }
}
