/*
 * Converts HandleApprovedShareRequestResponse to and from any kotlinx.serialization format as a
 * structure of seven nullable elements. The descriptor fixes element names and indices 0 to 6,
 * childSerializers lists one serializer per index in that order, and deserialize and serialize
 * address elements by those same indices, so all three must stay aligned. Decoding gathers values
 * in locals and records which ones appeared in a bitmask that is handed to the class constructor;
 * encoding writes all seven elements, nulls included.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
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

public object HandleApprovedShareRequestResponseSerializer : GeneratedSerializer<HandleApprovedShareRequestResponse> {
    /**
     * Serial name plus seven elements in index order; the second addElement argument marks each
     * one as not optional, and the names are the keys formats such as JSON read and write.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleApprovedShareRequestResponse", this, 7).apply {
        addElement("conferenceId", false)
        addElement("messageTime", false)
        addElement("module", false)
        addElement("userId", false)
        addElement("rejectedUserIds", false)
        addElement("actionUserId", false)
        addElement("type", false)
    }

    /**
     * Index 4 takes the list serializer from the class companion's childSerializers, cast to an
     * untyped KSerializer; every entry is wrapped with nullable so a null can be read and written
     * at each index.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = HandleApprovedShareRequestResponse.childSerializers
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(stringSerializer.nullable,
            Long.serializer().nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            (childSerializers[4] as KSerializer<Any>).nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,)
    }

    public override fun deserialize(decoder: Decoder): HandleApprovedShareRequestResponse {
        val descriptor0: SerialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor0)
        val childSerializers = HandleApprovedShareRequestResponse.childSerializers
        // Bit n is set when element n is read; for example, input holding only conferenceId and
        // type yields 1 or 64, which is 65.
        var seenMask = 0
        var messageTime: Long? = null
        var conferenceId: String? = null
        var module: String? = null
        var userId: String? = null
        var actionUserId: String? = null
        var type: String? = null
        var rejectedUserIds: List<String>? = null
        var readMore = true
        // Reads elements in whatever order the format delivers them until decodeElementIndex
        // returns -1, the end-of-structure marker; any index outside 0 to 6 ends decoding with
        // UnknownFieldException.
        while (readMore) {
            val elementIndex = compositeDecoder.decodeElementIndex(descriptor0)
            when (elementIndex) {
                -1 -> {
                    readMore = false
                }
                0 -> {
                    conferenceId = compositeDecoder.decodeNullableSerializableElement(descriptor0, 0, String.serializer(), conferenceId)
                    seenMask = seenMask or 1
                }
                1 -> {
                    messageTime = compositeDecoder.decodeNullableSerializableElement(descriptor0, 1, Long.serializer(), messageTime)
                    seenMask = seenMask or 2
                }
                2 -> {
                    module = compositeDecoder.decodeNullableSerializableElement(descriptor0, 2, String.serializer(), module)
                    seenMask = seenMask or 4
                }
                3 -> {
                    userId = compositeDecoder.decodeNullableSerializableElement(descriptor0, 3, String.serializer(), userId)
                    seenMask = seenMask or 8
                }
                4 -> {
                    // The companion serializer is untyped, so its result is cast back to
                    // List<String>? before being kept.
                    rejectedUserIds = compositeDecoder.decodeNullableSerializableElement(descriptor0, 4, childSerializers[4], rejectedUserIds) as List<String>?
                    seenMask = seenMask or 16
                }
                5 -> {
                    actionUserId = compositeDecoder.decodeNullableSerializableElement(descriptor0, 5, String.serializer(), actionUserId)
                    seenMask = seenMask or 32
                }
                6 -> {
                    type = compositeDecoder.decodeNullableSerializableElement(descriptor0, 6, String.serializer(), type)
                    seenMask = seenMask or 64
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // endStructure follows the loop so the format finishes reading this object before the
        // constructor runs.
        compositeDecoder.endStructure(descriptor0)
        // Constructor arguments come in a different order from the element indices, with
        // messageTime before conferenceId and rejectedUserIds last, so edits here must follow the
        // constructor, not the descriptor.
        return HandleApprovedShareRequestResponse(seenMask, messageTime, conferenceId, module, userId, actionUserId, type, rejectedUserIds)
    }

    /**
     * Writes elements strictly in index order 0 to 6 and then closes the structure; a null value
     * is still passed to the encoder rather than skipped.
     */
    public override fun serialize(encoder: Encoder, value: HandleApprovedShareRequestResponse) {
        val descriptor0: SerialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor0)
        val childSerializers = HandleApprovedShareRequestResponse.childSerializers
        val stringSerializer = String.serializer()
        compositeEncoder.encodeNullableSerializableElement(descriptor0, 0, stringSerializer, value.conferenceId)
        compositeEncoder.encodeNullableSerializableElement(descriptor0, 1, Long.serializer(), value.messageTime)
        compositeEncoder.encodeNullableSerializableElement(descriptor0, 2, stringSerializer, value.module)
        compositeEncoder.encodeNullableSerializableElement(descriptor0, 3, stringSerializer, value.userId)
        // Uses the same companion serializer as childSerializers index 4, so reading and writing
        // agree on the list shape.
        compositeEncoder.encodeNullableSerializableElement(descriptor0, 4, childSerializers[4] as KSerializer<Any>, value.rejectedUserIds)
        compositeEncoder.encodeNullableSerializableElement(descriptor0, 5, stringSerializer, value.actionUserId)
        compositeEncoder.encodeNullableSerializableElement(descriptor0, 6, stringSerializer, value.type)
        compositeEncoder.endStructure(descriptor0)
    }
}
