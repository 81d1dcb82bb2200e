/*
 * Converts HandleOfferSDPResponse.MembersResponse to and from any kotlinx.serialization format
 * through nine nullable elements. The descriptor fixes each element's index, and childSerializers
 * lists the matching serializers in the same order. Both deserialize and serialize address
 * elements by those same indices, so all four must change together when a field is added or moved.
 * Decoding also records which elements appeared in a bit mask, which is passed to the model's
 * constructor along with the values.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object MembersResponseSerializer : GeneratedSerializer<HandleOfferSDPResponse.MembersResponse> {

    /**
     * Element order defines indices 0 to 8 used below. Only hasRequestedToSpeak is marked
     * optional.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleOfferSDPResponse.MembersResponse") {
            element("zuid", String.serializer().nullable.descriptor)
            element("name", String.serializer().nullable.descriptor)
            element("memberType", String.serializer().nullable.descriptor)
            element("hasRequestedToSpeak", Boolean.serializer().nullable.descriptor, isOptional = true)
            element("audio", MuteStatusSerializer.nullable.descriptor)
            element("video", VideoStateSerializer.nullable.descriptor)
            element("hold", HoldStateSerializer.nullable.descriptor)
            element("firstJoinedTime", Long.serializer().nullable.descriptor)
            element("joinedTime", Long.serializer().nullable.descriptor)
        }

    /**
     * Must match the descriptor's order one for one. Every entry is nullable, so null is accepted
     * for each field.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer().nullable,
        MuteStatusSerializer.nullable,
        VideoStateSerializer.nullable,
        HoldStateSerializer.nullable,
        Long.serializer().nullable,
        Long.serializer().nullable
    )

    /**
     * Accepts elements in whatever order the decoder reports them. Any field that never appears
     * stays null.
     */
    override fun deserialize(decoder: Decoder): HandleOfferSDPResponse.MembersResponse {
        val desc: SerialDescriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(desc)
        var zuid: String? = null
        var name: String? = null
        var memberType: String? = null
        var hasRequestedToSpeak: Boolean? = null
        var audio: MuteStatus? = null
        var video: VideoState? = null
        var hold: HoldState? = null
        var firstJoinedTime: Long? = null
        var joinedTime: Long? = null
        // bit mask of the elements that were present in the input
        var seen = 0
        var reading = true
        // Loops until the decoder returns DECODE_DONE. Each index sets its own bit in seen, so
        // input with only zuid and audio leaves seen at 1 or 0x10 = 0x11. Any index above 8 throws
        // UnknownFieldException.
        while (reading) {
            when (val index: Int = composite.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> {
                    reading = false
                }
                0 -> {
                    // The current value is passed along and the result is assigned back, so a
                    // repeated key leaves the later value in place.
                    zuid = composite.decodeNullableSerializableElement(desc, 0, String.serializer(), zuid)
                    seen = seen or 1
                }
                1 -> {
                    name = composite.decodeNullableSerializableElement(desc, 1, String.serializer(), name)
                    seen = seen or 2
                }
                2 -> {
                    memberType = composite.decodeNullableSerializableElement(desc, 2, String.serializer(), memberType)
                    seen = seen or 4
                }
                3 -> {
                    hasRequestedToSpeak = composite.decodeNullableSerializableElement(desc, 3, Boolean.serializer(), hasRequestedToSpeak)
                    seen = seen or 8
                }
                4 -> {
                    audio = composite.decodeNullableSerializableElement(desc, 4, MuteStatusSerializer, audio)
                    seen = seen or 0x10
                }
                5 -> {
                    video = composite.decodeNullableSerializableElement(desc, 5, VideoStateSerializer, video)
                    seen = seen or 0x20
                }
                6 -> {
                    hold = composite.decodeNullableSerializableElement(desc, 6, HoldStateSerializer, hold)
                    seen = seen or 0x40
                }
                7 -> {
                    firstJoinedTime = composite.decodeNullableSerializableElement(desc, 7, Long.serializer(), firstJoinedTime)
                    seen = seen or 0x80
                }
                8 -> {
                    joinedTime = composite.decodeNullableSerializableElement(desc, 8, Long.serializer(), joinedTime)
                    seen = seen or 0x100
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure once DECODE_DONE has been seen, before the model is built.
        composite.endStructure(desc)
        // The seen mask goes first, followed by the nine fields in descriptor order.
        return HandleOfferSDPResponse.MembersResponse(seen, zuid, name, memberType, hasRequestedToSpeak, audio, video, hold, firstJoinedTime, joinedTime, null)
    }

    /**
     * Writes each field at its descriptor index in order 0 to 8, nulls included. The only field
     * that may be left out is hasRequestedToSpeak.
     */
    override fun serialize(encoder: Encoder, value: HandleOfferSDPResponse.MembersResponse) {
        val hasRequestedToSpeak = value.hasRequestedToSpeak
        val desc: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(desc)
        output.encodeNullableSerializableElement(desc, 0, String.serializer(), value.zuid)
        output.encodeNullableSerializableElement(desc, 1, String.serializer(), value.name)
        output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.memberType)
        // hasRequestedToSpeak is skipped only when it is false and the format does not ask for
        // default values. A null or true value is always written.
        if (output.shouldEncodeElementDefault(desc, 3) || hasRequestedToSpeak != false) {
            output.encodeNullableSerializableElement(desc, 3, Boolean.serializer(), hasRequestedToSpeak)
        }
        output.encodeNullableSerializableElement(desc, 4, MuteStatusSerializer, value.audio)
        output.encodeNullableSerializableElement(desc, 5, VideoStateSerializer, value.video)
        output.encodeNullableSerializableElement(desc, 6, HoldStateSerializer, value.hold)
        output.encodeNullableSerializableElement(desc, 7, Long.serializer(), value.firstJoinedTime)
        output.encodeNullableSerializableElement(desc, 8, Long.serializer(), value.joinedTime)
        output.endStructure(desc)
    }
}
