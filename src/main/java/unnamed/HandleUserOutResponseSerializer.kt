/*
 * Serializes and deserializes HandleUserOutResponse with kotlinx.serialization. The descriptor
 * fixes ten named elements at indices 0 to 9, childSerializers gives one nullable serializer per
 * index, and serialize and deserialize use those same indices. Decoding accepts elements in any
 * order and records in a bitmask which ones arrived. Encoding always writes all ten, nulls
 * included, in index order.
 */
package unnamed

object HandleUserOutResponseSerializer : GeneratedSerializer<HandleUserOutResponse> {
    override val descriptor: PluginGeneratedSerialDescriptor

    init {
        // The serial name is the full class name, and 10 is the element count, which must equal
        // the number of addElement calls below.
        val messageDescriptor = PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleUserOutResponse", this, 10)
        // The order of these calls assigns the indices 0 to 9 used everywhere below; each name is
        // the key in the encoded form, so renaming one changes the format. false marks the element
        // as not optional.
        messageDescriptor.addElement("conferenceId", false)
        messageDescriptor.addElement("messageTime", false)
        messageDescriptor.addElement("userName", false)
        messageDescriptor.addElement("userId", false)
        messageDescriptor.addElement("module", false)
        messageDescriptor.addElement("actionUserId", false)
        messageDescriptor.addElement("endreason", false)
        messageDescriptor.addElement("previousHost", false)
        messageDescriptor.addElement("assignedHost", false)
        messageDescriptor.addElement("actionid", false)
        descriptor = messageDescriptor
    }

    /**
     * Entry i serves element i: 1 is Long, 6 is Int, 7 and 8 are AclInfo, and the rest are String.
     * Every entry is nullable, so an explicit null decodes.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer: KSerializer<*> = StringSerializer.nullable
        val longSerializer: KSerializer<*> = LongSerializer.nullable
        val stringSerializer2: KSerializer<*> = StringSerializer.nullable
        val stringSerializer3: KSerializer<*> = StringSerializer.nullable
        val stringSerializer4: KSerializer<*> = StringSerializer.nullable
        val stringSerializer5: KSerializer<*> = StringSerializer.nullable
        val intSerializer: KSerializer<*> = IntSerializer.nullable
        val aclInfoSerializer: KSerializer<*> = AclInfoSerializer.nullable
        return arrayOf(stringSerializer,
                       longSerializer,
                       stringSerializer2,
                       stringSerializer3,
                       stringSerializer4,
                       stringSerializer5,
                       intSerializer,
                       aclInfoSerializer,
                       AclInfoSerializer.nullable,
                       StringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): HandleUserOutResponse {
        val messageDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(messageDescriptor)
        var actionid: String? = null
        var conferenceId: String? = null
        var messageTime: Long? = null
        var userName: String? = null
        var userId: String? = null
        var module: String? = null
        var actionUserId: String? = null
        var endreason: Int? = null
        var previousHost: AclInfo? = null
        var assignedHost: AclInfo? = null
        var readElements = true
        // Bit i is set when element i is read; for example, reading only conferenceId (bit 1) and
        // userName (bit 4) gives 5.
        var bitField0 = 0
        // decodeElementIndex returns -1, CompositeDecoder.DECODE_DONE, when no elements remain,
        // and that ends the loop.
        while (readElements) {
            val index = compositeDecoder.decodeElementIndex(messageDescriptor)
            when (index) {
                -1 -> readElements = false
                0 -> {
                    // The current value is passed as the previous value, so a repeated key
                    // replaces what was read before.
                    conferenceId = compositeDecoder.decodeNullableSerializableElement(messageDescriptor, 0, StringSerializer, conferenceId)
                    bitField0 = bitField0 or 1
                }
                1 -> {
                    messageTime = compositeDecoder.decodeNullableSerializableElement(messageDescriptor, 1, LongSerializer, messageTime)
                    bitField0 = bitField0 or 2
                }
                2 -> {
                    userName = compositeDecoder.decodeNullableSerializableElement(messageDescriptor, 2, StringSerializer, userName)
                    bitField0 = bitField0 or 4
                }
                3 -> {
                    userId = compositeDecoder.decodeNullableSerializableElement(messageDescriptor, 3, StringSerializer, userId)
                    bitField0 = bitField0 or 8
                }
                4 -> {
                    module = compositeDecoder.decodeNullableSerializableElement(messageDescriptor, 4, StringSerializer, module)
                    bitField0 = bitField0 or 16
                }
                5 -> {
                    actionUserId = compositeDecoder.decodeNullableSerializableElement(messageDescriptor, 5, StringSerializer, actionUserId)
                    bitField0 = bitField0 or 32
                }
                6 -> {
                    endreason = compositeDecoder.decodeNullableSerializableElement(messageDescriptor, 6, IntSerializer, endreason)
                    bitField0 = bitField0 or 64
                }
                7 -> {
                    previousHost = compositeDecoder.decodeNullableSerializableElement(messageDescriptor, 7, AclInfoSerializer, previousHost)
                    bitField0 = bitField0 or 128
                }
                8 -> {
                    assignedHost = compositeDecoder.decodeNullableSerializableElement(messageDescriptor, 8, AclInfoSerializer, assignedHost)
                    bitField0 = bitField0 or 256
                }
                9 -> {
                    actionid = compositeDecoder.decodeNullableSerializableElement(messageDescriptor, 9, StringSerializer, actionid)
                    bitField0 = bitField0 or 512
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure closes the structure after the loop and before the object is built.
        compositeDecoder.endStructure(messageDescriptor)
        // The bitmask goes first, then the ten values in index order, which is not the order the
        // locals are declared in.
        return HandleUserOutResponse(bitField0, conferenceId, messageTime, userName, userId, module, actionUserId, endreason, previousHost, assignedHost, actionid)
    }

    override fun serialize(encoder: Encoder, value: HandleUserOutResponse) {
        val messageDescriptor: PluginGeneratedSerialDescriptor = descriptor
        val classDiscriminator: CompositeEncoder = encoder.beginStructure(messageDescriptor)
        // Nulls are written too, so the output always has all ten elements in index order.
        classDiscriminator.encodeNullableSerializableElement(messageDescriptor, 0, StringSerializer, value.conferenceId)
        classDiscriminator.encodeNullableSerializableElement(messageDescriptor, 1, LongSerializer, value.messageTime)
        classDiscriminator.encodeNullableSerializableElement(messageDescriptor, 2, StringSerializer, value.userName)
        classDiscriminator.encodeNullableSerializableElement(messageDescriptor, 3, StringSerializer, value.userId)
        classDiscriminator.encodeNullableSerializableElement(messageDescriptor, 4, StringSerializer, value.module)
        classDiscriminator.encodeNullableSerializableElement(messageDescriptor, 5, StringSerializer, value.actionUserId)
        classDiscriminator.encodeNullableSerializableElement(messageDescriptor, 6, IntSerializer, value.endreason)
        classDiscriminator.encodeNullableSerializableElement(messageDescriptor, 7, AclInfoSerializer, value.previousHost)
        classDiscriminator.encodeNullableSerializableElement(messageDescriptor, 8, AclInfoSerializer, value.assignedHost)
        classDiscriminator.encodeNullableSerializableElement(messageDescriptor, 9, StringSerializer, value.actionid)
        classDiscriminator.endStructure(messageDescriptor)
    }
}
