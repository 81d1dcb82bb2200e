/*
 * Reads and writes ClientStatsResponse as a structure of two nullable elements, statsmaxsize at
 * index 0 (Int) and statsinterval at index 1 (Long). deserialize loops over the element indices
 * the decoder reports and records in a bit mask which ones appeared. It then passes the mask and
 * both values to the ClientStatsResponse constructor. serialize writes both elements on every
 * call. The descriptor, childSerializers and both methods must agree on these two indices.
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
internal object ClientStatsResponseSerializer : GeneratedSerializer<ClientStatsResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.meetingsclient.data.remote.entities.ClientStatsResponse", this, 2).apply {
            addElement("statsmaxsize", false)
            addElement("statsinterval", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer().nullable,
            Long.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): ClientStatsResponse {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var statsMaxSize: Any? = null
        var statsInterval: Any? = null
        // Bit 0x1 marks statsmaxsize as present and 0x2 marks statsinterval, so input holding only
        // statsinterval ends with mask 2.
        var mask = 0
        var flag = true
        while (flag) {
            // An index of -1 (DECODE_DONE) ends the loop, and any index other than 0 or 1 throws
            // UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    // If the key repeats, the later value replaces the earlier one and the mask
                    // bit stays set.
                    statsMaxSize = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        Int.serializer(),
                        statsMaxSize
                    )
                    mask = mask or 0x1
                }

                1 -> {
                    statsInterval = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        Long.serializer(),
                        statsInterval
                    )
                    mask = mask or 0x2
                }

                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Each slot holds either null or the value decoded by its own typed serializer, so these
        // casts match.
        return ClientStatsResponse(mask, statsMaxSize as Int?, statsInterval as Long?)
    }

    override fun serialize(encoder: Encoder, value: ClientStatsResponse) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Null values go through the nullable encoding path, and the encoder decides whether a
        // null is emitted.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.statsMaxSize)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, Long.serializer(), value.statsInterval)
        compositeEncoder.endStructure(descriptor)
    }
}
