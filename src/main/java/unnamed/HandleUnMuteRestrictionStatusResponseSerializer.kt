package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Converts HandleUnMuteRestrictionStatusResponse to and from any kotlinx.serialization format as a
 * structure of six nullable elements. The descriptor, childSerializers, deserialize and serialize
 * all use the same index order, from actionUserId through actionid, so adding or reordering a
 * field means changing all four together. Decoding also records which elements appeared and hands
 * that record to the response constructor.
 */
object HandleUnMuteRestrictionStatusResponseSerializer : GeneratedSerializer<HandleUnMuteRestrictionStatusResponse> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleUnMuteRestrictionStatusResponse",
        this,
        6
    ).apply {
        // The false flag marks each element as having no default, so each one is expected to
        // appear in the input; a present element may still hold null.
        addElement("actionUserId", false)
        addElement("audio", false)
        addElement("conferenceId", false)
        addElement("messageTime", false)
        addElement("time", false)
        addElement("actionid", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Each element serializer is wrapped in nullable, matching the nullable decode and encode
        // calls below.
        return arrayOf(String.serializer().nullable, UnMuteRestrictedAudioResponseSerializer.nullable
            , String.serializer().nullable, Long.serializer().nullable, Long.serializer().nullable, String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): HandleUnMuteRestrictionStatusResponse {
        val dSurface = descriptor
        val composite = decoder.beginStructure(dSurface)
        // bit mask of the elements read, checked by the response constructor
        var seen = 0
        var actionUserId = null as String?
        var audio = null as MuteExclusionRequest?
        var conferenceId = null as String?
        var messageTime = null as Long?
        var time = null as Long?
        var actionid = null as String?

        while (true) {
            // Elements arrive in whatever order the input has them, so the loop dispatches by
            // index until DECODE_DONE.
            val index = composite.decodeElementIndex(dSurface)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    // Each branch passes the earlier value as the previous value, so a repeated
                    // key replaces it and sets the same bit again.
                    actionUserId = composite.decodeNullableSerializableElement(dSurface, index, String.serializer(), actionUserId)
                    seen = seen or 1
                }
                1 -> {
                    audio = composite.decodeNullableSerializableElement(dSurface, index, UnMuteRestrictedAudioResponseSerializer, audio)
                    seen = seen or 2
                }
                2 -> {
                    conferenceId = composite.decodeNullableSerializableElement(dSurface, index, String.serializer(), conferenceId)
                    seen = seen or 4
                }
                3 -> {
                    messageTime = composite.decodeNullableSerializableElement(dSurface, index, Long.serializer(), messageTime)
                    seen = seen or 8
                }
                4 -> {
                    time = composite.decodeNullableSerializableElement(dSurface, index, Long.serializer(), time)
                    // The bits run 1, 2, 4, 8, 0x10 and 0x20 by index. Input carrying only
                    // actionUserId and time gives seen = 1 or 0x10 = 0x11, and input with all six
                    // gives 0x3F.
                    seen = seen or 0x10
                }
                5 -> {
                    actionid = composite.decodeNullableSerializableElement(dSurface, index, String.serializer(), actionid)
                    seen = seen or 0x20
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs only after DECODE_DONE; an unknown index throws before reaching it.
        composite.endStructure(dSurface)
        return HandleUnMuteRestrictionStatusResponse(seen, actionUserId, audio, conferenceId, messageTime, time, actionid)
    }

    override fun serialize(encoder: Encoder, value: HandleUnMuteRestrictionStatusResponse) {
        val dSurface = descriptor
        val composite = encoder.beginStructure(dSurface)

        // All six elements are written in index order, nulls included; whether a null shows up in
        // the output is left to the format.
        composite.encodeNullableSerializableElement(dSurface, 0, String.serializer(), value.actionUserId)
        composite.encodeNullableSerializableElement(dSurface, 1, UnMuteRestrictedAudioResponseSerializer, value.audio)
        composite.encodeNullableSerializableElement(dSurface, 2, String.serializer(), value.conferenceId)
        composite.encodeNullableSerializableElement(dSurface, 3, Long.serializer(), value.messageTime)
        composite.encodeNullableSerializableElement(dSurface, 4, Long.serializer(), value.time)
        composite.encodeNullableSerializableElement(dSurface, 5, String.serializer(), value.actionid)
        composite.endStructure(dSurface)
    }
}
