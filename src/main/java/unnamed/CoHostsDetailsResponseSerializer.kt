/*
 * Converts CoHostsDetailsResponse to and from any kotlinx.serialization format as a structure of
 * two nullable elements, userIds at index 0 and time at index 1. deserialize reads elements in
 * whatever order the decoder reports them. It records in a bit mask which ones arrived and passes
 * the mask and the values to the CoHostsDetailsResponse constructor. serialize always writes both
 * elements, index 0 first. The descriptor, childSerializers, deserialize and serialize must all
 * give each name the same index.
 */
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

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object CoHostsDetailsResponseSerializer : GeneratedSerializer<CoHostsDetailsResponse> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.zoho.rtcplatform.meetingsclient.data.wms.entities.CoHostsDetailsResponse",
            this,
            2
        ).apply {
            // false marks both elements as not optional in the descriptor, even though their
            // values may still be null.
            addElement("userIds", false)
            addElement("time", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = CoHostsDetailsResponse.childSerializers
        return arrayOf(
            (childSerializers[0] as KSerializer<List<String>>).nullable,
            Long.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): CoHostsDetailsResponse {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        val childSerializers = CoHostsDetailsResponse.childSerializers
        var userIds: List<String>? = null
        var time: Long? = null
        var reading = true
        var seenFields = 0
        while (reading) {
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            // -1 is the decoder's end-of-structure signal (CompositeDecoder.DECODE_DONE), which
            // ends the loop.
            if (index == -1) {
                reading = false
            } else if (index == 0) {
                userIds = compositeDecoder.decodeNullableSerializableElement(
                    serialDescriptor, 0, childSerializers[0] as KSerializer<List<String>>, userIds
                )
                // Bit 1 records userIds and bit 2 records time: both present gives 3, only time
                // gives 2, and an empty structure gives 0.
                seenFields = seenFields or 1
            } else {
                if (index != 1) {
                    // Any index other than 0 or 1 stops decoding with an exception instead of
                    // being skipped.
                    throw UnknownFieldException(index)
                }
                time = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, Long.serializer(), time)
                seenFields = seenFields or 2
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        return CoHostsDetailsResponse(seenFields, userIds, time)
    }

    override fun serialize(encoder: Encoder, value: CoHostsDetailsResponse) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        compositeEncoder.encodeNullableSerializableElement(
            serialDescriptor, 0, CoHostsDetailsResponse.childSerializers[0] as KSerializer<List<String>>, value.userIds
        )
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, Long.serializer(), value.time)
        compositeEncoder.endStructure(serialDescriptor)
    }
}
