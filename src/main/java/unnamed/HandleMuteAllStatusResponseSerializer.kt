/*
 * Converts HandleMuteAllStatusResponse to and from any kotlinx.serialization format through a
 * seven-element descriptor built once in init. childSerializers, deserialize and serialize share
 * one index order: conferenceId 0, actionUserId 1, messageTime 2, audio 3, unmuteRestricted 4,
 * excludedIds 5, actionid 6. Decoding reads elements by index in whatever order the input yields
 * them, records each one seen in a bit mask, and hands that mask with the values to the response
 * constructor. Encoding writes every element except unmuteRestricted, nulls included.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object HandleMuteAllStatusResponseSerializer : GeneratedSerializer<HandleMuteAllStatusResponse> {
    override val descriptor: SerialDescriptor

    init {
        val generated = PluginGeneratedSerialDescriptor(
            "com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleMuteAllStatusResponse",
            this,
            7
        )
        // Of the seven elements, the descriptor marks only index 4 as optional.
        generated.addElement("conferenceId", isOptional = false)
        generated.addElement("actionUserId", isOptional = false)
        generated.addElement("messageTime", isOptional = false)
        generated.addElement("audio", isOptional = false)
        generated.addElement("unmuteRestricted", isOptional = true)
        generated.addElement("excludedIds", isOptional = false)
        generated.addElement("actionid", isOptional = false)
        descriptor = generated
    }

    /**
     * The returned array must line up with the descriptor indices; every entry except the Boolean
     * at index 4 is wrapped as nullable, matching the nullable reads and writes below.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = HandleMuteAllStatusResponse.childSerializers
        val stringSerializer = String.serializer()
        val conferenceIdSerializer = stringSerializer.nullable
        val actionUserIdSerializer = stringSerializer.nullable
        val messageTimeSerializer = Long.serializer().nullable
        val audioSerializer = AudioStateSerializer.nullable
        // The excludedIds serializer is taken from the response class's own table at index 5
        // rather than built here.
        val excludedIdsSerializer = (serializers[5] as KSerializer<Any>).nullable
        val actionidSerializer = stringSerializer.nullable
        return arrayOf<KSerializer<*>>(
            conferenceIdSerializer,
            actionUserIdSerializer,
            messageTimeSerializer,
            audioSerializer,
            Boolean.serializer(),
            excludedIdsSerializer,
            actionidSerializer
        )
    }

    override fun deserialize(decoder: Decoder): HandleMuteAllStatusResponse {
        val descriptor = this.descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        val serializers = HandleMuteAllStatusResponse.childSerializers
        // One bit per element index that was present in the input
        var seen = 0
        // Stays false when the input lacks element 4, and that false is what the constructor then
        // receives.
        var unmuteRestricted = false
        var conferenceId: String? = null
        var actionUserId: String? = null
        var messageTime: Long? = null
        var audio: AudioState? = null
        var excludedIds: List<String>? = null
        var actionid: String? = null
        var reading = true
        while (reading) {
            // Indices arrive in input order, so the branches can run in any sequence; -1 ends the
            // loop and any index outside 0 to 6 throws UnknownFieldException.
            when (val index = beginStructure.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    // The current value is passed as the previous one, so a repeated key is
                    // decoded with the earlier value available.
                    conferenceId = beginStructure.decodeNullableSerializableElement(descriptor, 0, String.serializer(), conferenceId)
                    seen = seen or 1
                }
                1 -> {
                    actionUserId = beginStructure.decodeNullableSerializableElement(descriptor, 1, String.serializer(), actionUserId)
                    seen = seen or 2
                }
                2 -> {
                    messageTime = beginStructure.decodeNullableSerializableElement(descriptor, 2, Long.serializer(), messageTime)
                    seen = seen or 4
                }
                3 -> {
                    audio = beginStructure.decodeNullableSerializableElement(descriptor, 3, AudioStateSerializer, audio)
                    seen = seen or 8
                }
                4 -> {
                    unmuteRestricted = beginStructure.decodeBooleanElement(descriptor, 4)
                    // Example: input holding only conferenceId and unmuteRestricted sets bits 1
                    // and 16, so seen ends as 17.
                    seen = seen or 16
                }
                5 -> {
                    excludedIds = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        serializers[5] as KSerializer<List<String>>,
                        excludedIds
                    )
                    seen = seen or 32
                }
                6 -> {
                    actionid = beginStructure.decodeNullableSerializableElement(descriptor, 6, String.serializer(), actionid)
                    seen = seen or 64
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs only after the loop, once every element has been consumed.
        beginStructure.endStructure(descriptor)
        // The seen mask goes first, followed by the values in element order.
        return HandleMuteAllStatusResponse(seen, conferenceId, actionUserId, messageTime, audio, unmuteRestricted, excludedIds, actionid)
    }

    override fun serialize(encoder: Encoder, value: HandleMuteAllStatusResponse) {
        val unmuteRestricted = value.unmuteRestricted
        val descriptor = this.descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        val serializers = HandleMuteAllStatusResponse.childSerializers
        val stringSerializer = String.serializer()
        // Nullable elements are written even when null, so the output always carries indices 0 to
        // 3, 5 and 6.
        beginStructure.encodeNullableSerializableElement(descriptor, 0, stringSerializer, value.conferenceId)
        beginStructure.encodeNullableSerializableElement(descriptor, 1, stringSerializer, value.actionUserId)
        beginStructure.encodeNullableSerializableElement(descriptor, 2, Long.serializer(), value.messageTime)
        beginStructure.encodeNullableSerializableElement(descriptor, 3, AudioStateSerializer, value.audio)
        // The optional flag is only written when set or when defaults are encoded
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || unmuteRestricted) {
            // Example: with unmuteRestricted false and a format that skips defaults, index 4 is
            // left out; true is always written.
            beginStructure.encodeBooleanElement(descriptor, 4, unmuteRestricted)
        }
        beginStructure.encodeNullableSerializableElement(descriptor, 5, serializers[5] as KSerializer<Any>, value.excludedIds)
        beginStructure.encodeNullableSerializableElement(descriptor, 6, stringSerializer, value.actionid)
        beginStructure.endStructure(descriptor)
    }
}
