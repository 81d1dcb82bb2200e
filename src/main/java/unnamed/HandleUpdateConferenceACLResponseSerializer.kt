/*
 * Converts ConferenceActionInfo2 to and from a structure of five nullable elements: conferenceId,
 * module, conferenceACL as Int, messageTime as Long, and actionId, whose serial name is
 * "actionid". The descriptor, childSerializers, deserialize and serialize all use the same element
 * order, so index 0 to 4 means the same field in each. Deserialize reads elements in whatever
 * order the decoder reports them and records which ones were seen in a bit mask. It then passes
 * that mask and the values to the constructor. Serialize writes all five values in index order and
 * does not write the mask.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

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

object HandleUpdateConferenceACLResponseSerializer : GeneratedSerializer<ConferenceActionInfo2> {
    /**
     * Element indices follow the order of the addElement calls, and the false argument marks each
     * element as not optional in the descriptor.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleUpdateConferenceACLResponse",
        this,
        5
    ).apply {
        addElement("conferenceId", false)
        addElement("module", false)
        addElement("conferenceACL", false)
        addElement("messageTime",  false)
        addElement("actionid", false)

    }

    /**
     * Entry i is the serializer for element i, so this order must match the addElement order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            Long.serializer().nullable,
            String.serializer().nullable
        )

    override fun deserialize(decoder: Decoder): ConferenceActionInfo2 =
        decoder.beginStructure(descriptor).run {
            // Each decoded element sets one bit: 1 conferenceId, 2 module, 4 conferenceACL, 8
            // messageTime, 16 actionId; input with only conferenceId and messageTime yields mask
            // 9.
            var mask = 0
            var conferenceACL: Int? = null
            var messageTime: Long? = null
            var conferenceId: String? = null
            var module: String? = null
            var actionId: String? = null

            var read = true
            while (read) {
                // decodeElementIndex returns -1 when no elements remain, which ends the loop; an
                // index outside 0 to 4 throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> read = false
                    0 -> {
                        // If a key appears twice, the later value replaces the earlier one, and
                        // the bit is simply set again.
                        conferenceId =
                            decodeNullableSerializableElement(descriptor, 0, String.serializer(), conferenceId)
                        mask = mask or 1
                    }

                    1 -> {
                        module = decodeNullableSerializableElement(descriptor, 1, String.serializer(), module)
                        mask = mask or 2
                    }

                    2 -> {
                        conferenceACL =
                            decodeNullableSerializableElement(descriptor, 2, Int.serializer(), conferenceACL)
                        mask = mask or 4
                    }

                    3 -> {
                        messageTime =
                            decodeNullableSerializableElement(descriptor, 3, Long.serializer(), messageTime)
                        mask = mask or 8
                    }

                    4 -> {
                        actionId =
                            decodeNullableSerializableElement(descriptor, 4, String.serializer(), actionId)
                        mask = mask or 16
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            // The structure has to be ended after the loop and before the object is built, so the
            // decoder can finish reading it.
            endStructure(descriptor)
            // The constructor takes the mask first and then its fields in a different order from
            // the element indices: ACL, messageTime, conferenceId, module, actionId.
            ConferenceActionInfo2(mask, conferenceACL, messageTime, conferenceId, module, actionId)
    }

    override fun serialize(encoder: Encoder, value: ConferenceActionInfo2) {

        // Each value is written through the nullable element call, so null fields go to the
        // encoder as nulls.
        encoder.beginStructure(descriptor).run {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.conferenceId)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.module)
            encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.conferenceACL)
            encodeNullableSerializableElement(descriptor, 3, Long.serializer(), value.messageTime)
            encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.actionId)
            endStructure(descriptor)
        }
    }
}
