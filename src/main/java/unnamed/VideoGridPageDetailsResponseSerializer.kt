/*
 * Converts PageCountInfo to and from a two-field structure, count and pages, following the
 * kotlinx.serialization generated-serializer pattern. Both fields are nullable and are declared
 * required in the descriptor. Decoding reads elements in whatever order the decoder reports them
 * and records which ones arrived in a bitmask. That mask goes to PageCountInfo's constructor
 * together with the two values. Encoding always writes both fields, nulls included.
 */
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object VideoGridPageDetailsResponseSerializer : GeneratedSerializer<PageCountInfo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.VideoGridPageDetailsResponse", VideoGridPageDetailsResponseSerializer, 2).apply {
            addElement("count", false)
            addElement("pages", false)
        }

    /**
     * The map serializer is taken from PageCountInfo's own child serializers and cast, and the
     * cast is unchecked at runtime because of type erasure.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Int.serializer().nullable,
            (PageCountInfo.childSerializers[1] as KSerializer<Map<String?, Set<Int>>>).nullable,
        )

    override fun deserialize(decoder: Decoder): PageCountInfo {
        val compositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = PageCountInfo.childSerializers
        var index: Int
        // Fields that are missing from the input stay null.
        var integerCache: Int? = null
        var mapCache: Map<String?, Set<Int>>? = null
        // Bit 1 marks count as seen and bit 2 marks pages; for example, input with only pages
        // yields 2.
        var bits = 0
        loop@ while (true) {
            // Returns -1 once the structure is exhausted; any index other than 0, 1 or -1 throws
            // UnknownFieldException.
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    // Passing the earlier value lets the decoder merge or replace it if the key
                    // repeats.
                    integerCache = compositeDecoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = Int.serializer(),
                        previousValue = integerCache,
                    )
                    bits = bits or 1
                }

                1 -> {
                    mapCache = compositeDecoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = childSerializers[1] as KSerializer<Map<String?, Set<Int>>>,
                        previousValue = mapCache,
                    )
                    bits = bits or 2
                }

                -1 -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        // Closing the structure after the loop lets the decoder finish reading it before the
        // object is built.
        compositeDecoder.endStructure(descriptor)
        // The seen-fields mask is passed ahead of the two decoded values.
        return PageCountInfo(
            bits,
            integerCache,
            mapCache,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: PageCountInfo,
    ) {
        val structureEncoder = encoder.beginStructure(descriptor)
        val childSerializers = PageCountInfo.childSerializers
        // Both elements are written even when null, in descriptor order 0 then 1.
        structureEncoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = Int.serializer(),
            value = value.count,
        )
        structureEncoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = childSerializers[1] as KSerializer<Map<String?, Set<Int>>>,
            value = value.pages,
        )
        structureEncoder.endStructure(descriptor)
    }
}
