/*
 * Serializes SpotlightMode with kotlinx.serialization under six fixed element indices. The
 * descriptor, childSerializers, deserialize and serialize must all use the same index order: 0
 * actionUserId, 1 enabled, 2 restrictSpeakersAudio, 3 restrictSpeakersVideo, 4 time, 5 userIds.
 * Decoding records which indices were read in a bitmask that goes to SpotlightMode's constructor.
 * Encoding always writes elements 0, 4 and 5, but writes the booleans only when they are true or
 * when the format asks for defaults.
 */
package unnamed

public object SpotLightModeResponseSerializer : GeneratedSerializer<SpotlightMode> {
    public override val descriptor: SerialDescriptor = run {
        // elementsCount must equal the number of addElement calls below, since each call takes the
        // next index.
        val mSerialDesc = MessageDescriptor(
            serialName = "com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleOfferSDPResponse.SpotLightModeResponse",
            generatedSerializer = this,
            elementsCount = 6,
        )
        mSerialDesc.addElement(
            name = "actionUserId",
            isOptional = false,
        )
        // The three booleans are optional; when absent from the input they keep their false
        // default in deserialize.
        mSerialDesc.addElement(
            name = "enabled",
            isOptional = true,
        )
        mSerialDesc.addElement(
            name = "restrictSpeakersAudio",
            isOptional = true,
        )
        mSerialDesc.addElement(
            name = "restrictSpeakersVideo",
            isOptional = true,
        )
        mSerialDesc.addElement(
            name = "time",
            isOptional = false,
        )
        mSerialDesc.addElement(
            name = "userIds",
            isOptional = false,
        )
        mSerialDesc
    }

    /**
     * The order of this array must match the element indices; entry 5 reuses the serializer
     * SpotlightMode exposes for userIds.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        wrapIfNeeded(StringSerializer),
        BooleanSerializer,
        BooleanSerializer,
        BooleanSerializer,
        wrapIfNeeded(KeySerializer),
        wrapIfNeeded(SpotlightMode.childSerializers[5]),
    )

    public override fun deserialize(decoder: Decoder): SpotlightMode {
        val descriptor0: SerialDescriptor = descriptor
        // Each decoded index sets bit 1 shl index, so input with only actionUserId, time and
        // userIds gives 1 or 16 or 32 = 49.
        var bitMask0: Int = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor = descriptor0)
        val serializers: Array<KSerializer<*>?> = SpotlightMode.childSerializers
        var actionUserId: String? = null
        var enabled = false
        var restrictSpeakersAudio = false
        var restrictSpeakersVideo = false
        var time: Long? = null
        var userIds: List<String>? = null
        var readingElements = true
        while (readingElements) {
            // decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE) once no elements
            // remain, which ends the loop; elements may arrive in any order.
            val index: Int = input.decodeElementIndex(descriptor = descriptor0)
            when (index) {
                -1 -> {
                    readingElements = false
                }

                0 -> {
                    // Passing the earlier value as previousValue lets a repeated key be decoded
                    // against what was already read.
                    actionUserId = input.decodeNullableSerializableElement(
                        serialDesc = descriptor0,
                        index = 0,
                        deserializer = StringSerializer,
                        previousValue = actionUserId,
                    )
                    bitMask0 = bitMask0 or 1
                }

                1 -> {
                    enabled = input.decodeBooleanElement(
                        serialDesc = descriptor0,
                        index = 1,
                    )
                    bitMask0 = bitMask0 or 2
                }

                2 -> {
                    restrictSpeakersAudio = input.decodeBooleanElement(
                        serialDesc = descriptor0,
                        index = 2,
                    )
                    bitMask0 = bitMask0 or 4
                }

                3 -> {
                    restrictSpeakersVideo = input.decodeBooleanElement(
                        serialDesc = descriptor0,
                        index = 3,
                    )
                    bitMask0 = bitMask0 or 8
                }

                4 -> {
                    time = input.decodeNullableSerializableElement(
                        serialDesc = descriptor0,
                        index = 4,
                        deserializer = KeySerializer,
                        previousValue = time,
                    )
                    bitMask0 = bitMask0 or 16
                }

                5 -> {
                    userIds = input.decodeNullableSerializableElement(
                        serialDesc = descriptor0,
                        index = 5,
                        deserializer = serializers[5],
                        previousValue = userIds,
                    )
                    bitMask0 = bitMask0 or 32
                }

                else -> throw UnknownFieldException(
                    index,
                )
            }
        }
        // endStructure must run after the loop so the decoder can finish the object before it is
        // built.
        input.endStructure(descriptor = descriptor0)
        return SpotlightMode(
            bitMask0,
            actionUserId,
            enabled,
            restrictSpeakersAudio,
            restrictSpeakersVideo,
            time,
            userIds
        )
    }

    public override fun serialize(encoder: Encoder, `value`: SpotlightMode) {
        val descriptor0: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(
            descriptor = descriptor0,
        )
        output.encodeNullableSerializableElement(
            serialDesc = descriptor0,
            index = 0,
            serializer = StringSerializer,
            `value` = value.actionUserId,
        )
        // False counts as the default, so a false boolean is skipped unless the encoder reports it
        // should encode defaults (for example Json with encodeDefaults).
        if (output.shouldEncodeElementDefault(descriptor = descriptor0, index = 1) || value.enabled) {
            output.encodeBooleanElement(
                serialDesc = descriptor0,
                index = 1,
                `value` = value.enabled,
            )
        }
        if (output.shouldEncodeElementDefault(descriptor = descriptor0, index = 2) || value.restrictSpeakersAudio) {
            output.encodeBooleanElement(
                serialDesc = descriptor0,
                index = 2,
                `value` = value.restrictSpeakersAudio,
            )
        }
        if (output.shouldEncodeElementDefault(descriptor = descriptor0, index = 3) || value.restrictSpeakersVideo) {
            output.encodeBooleanElement(
                serialDesc = descriptor0,
                index = 3,
                `value` = value.restrictSpeakersVideo,
            )
        }
        // time and userIds are written even when null, so a null value is encoded explicitly
        // rather than omitted.
        output.encodeNullableSerializableElement(
            serialDesc = descriptor0,
            index = 4,
            serializer = KeySerializer,
            `value` = value.time,
        )
        output.encodeNullableSerializableElement(
            serialDesc = descriptor0,
            index = 5,
            serializer = SpotlightMode.childSerializers[5],
            `value` = value.userIds,
        )
        output.endStructure(descriptor = descriptor0)
    }
}
