/*
 * Converts HandleSpotLightConfigUpdateResponse to and from the six-element structured form used by
 * kotlinx.serialization. The descriptor fixes element names and indices, and childSerializers
 * lists one serializer per index in the same order. deserialize reads elements in whatever order
 * the decoder yields them and records each index it sees as a bit in a mask. It then passes the
 * mask and the values to the response's constructor. serialize writes the fields back by index and
 * leaves out the optional flag in one case.
 */
package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Serializer for [HandleSpotLightConfigUpdateResponse].
 */
internal object HandleSpotLightConfigUpdateResponseSerializer : GeneratedSerializer<HandleSpotLightConfigUpdateResponse> {
    /**
     * The element order here must match childSerializers, the branches in deserialize and the
     * indices in serialize. Only restrictSpeakersVideo, at index 4, is marked optional.
     */
    override val descriptor: SerialDescriptor =
        GeneratedDescriptor(
            "com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleSpotLightConfigUpdateResponse",
            this,
            6,
        ).apply {
            addElement("actionUserId", false)
            addElement("module", false)
            addElement("conferenceId", false)
            addElement("messageTime", false)
            addElement("restrictSpeakersVideo", true)
            addElement("actionid", false)
        }

    /**
     * restrictSpeakersVideo uses the plain BooleanSerializer, while every other element's
     * serializer goes through CoroutineUtilsKt.wrapIfNeeded.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = CoroutineUtilsKt.wrapIfNeeded(StringSerializer)
        return arrayOf(
            stringSerializer,
            CoroutineUtilsKt.wrapIfNeeded(StringSerializer),
            CoroutineUtilsKt.wrapIfNeeded(StringSerializer),
            CoroutineUtilsKt.wrapIfNeeded(LongSerializer),
            BooleanSerializer,
            CoroutineUtilsKt.wrapIfNeeded(StringSerializer),
        )
    }

    override fun deserialize(decoder: Decoder): HandleSpotLightConfigUpdateResponse {
        val descriptor =
            descriptor
        val compositeDecoder =
            decoder.beginStructure(descriptor)
        // Bit n is set when the element with index n was read. For example, a payload with every
        // field except restrictSpeakersVideo gives 1+2+4+8+32 = 47.
        var mask = 0
        // Starts as false, so an absent restrictSpeakersVideo element decodes as false, while the
        // other fields stay null when absent.
        var restrictSpeakersVideo = false
        var actionUserId: String? = null
        var module: String? = null
        var conferenceId: String? = null
        var messageTime: Long? = null
        var actionId: String? = null
        var reading = true
        while (reading) {
            // decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE) once no elements
            // remain, which ends the loop.
            when (val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    // A repeated element overwrites the earlier value and sets the same bit again.
                    actionUserId =
                        compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            StringSerializer as DeserializationStrategy<String?>,
                            actionUserId,
                        )
                    mask = mask or 1
                }

                1 -> {
                    module =
                        compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            StringSerializer as DeserializationStrategy<String?>,
                            module,
                        )
                    mask = mask or 2
                }

                2 -> {
                    conferenceId =
                        compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            StringSerializer as DeserializationStrategy<String?>,
                            conferenceId,
                        )
                    mask = mask or 4
                }

                3 -> {
                    messageTime = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        LongSerializer as DeserializationStrategy<Long?>,
                        messageTime,
                    )
                    mask = mask or 8
                }

                4 -> {
                    restrictSpeakersVideo = compositeDecoder.decodeBooleanElement(descriptor, 4)
                    // Bit 16 records that the optional flag was present in the input rather than
                    // left at its default.
                    mask = mask or 16
                }

                5 -> {
                    actionId =
                        compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            5,
                            StringSerializer as DeserializationStrategy<String?>,
                            actionId,
                        )
                    mask = mask or 32
                }

                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // endStructure must come after the loop so that the decoder finishes the structure before
        // the object is built.
        compositeDecoder.endStructure(descriptor)
        return HandleSpotLightConfigUpdateResponse(
            mask,
            actionUserId,
            module,
            conferenceId,
            messageTime,
            restrictSpeakersVideo,
            actionId,
        )
    }

    override fun serialize(encoder: Encoder, value: HandleSpotLightConfigUpdateResponse) {
        val value = value
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val response = value
        // Every nullable field is handed to the encoder whether or not it is null; only index 4 is
        // written conditionally.
        output.encodeNullableSerializableElement(
            descriptor,
            0,
            StringSerializer,
            response.actionUserId,
        )
        output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, response.module)
        output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, response.conferenceId)
        output.encodeNullableSerializableElement(
            descriptor,
            3,
            LongSerializer,
            response.messageTime,
        )
        // The flag is written when it is true, or when the encoder asks for defaults at index 4.
        // Otherwise a false value is omitted, and decoding restores it as false.
        if (output.shouldEncodeElementDefault(descriptor, 4) || response.restrictSpeakersVideo) {
            output.encodeBooleanElement(descriptor, 4, response.restrictSpeakersVideo)
        }
        output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, response.actionId)
        output.endStructure(descriptor)
    }
}
