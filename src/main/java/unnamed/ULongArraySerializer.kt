/*
 * Serializes ULongArray values through their backing LongArray: writing encodes the first size
 * elements in index order, reading appends each decoded value to a ULongArrayBuilder, and
 * toBuilder starts a builder from an existing array. INSTANCE pairs the serializer with
 * ULongSerializer.a as its element serializer.
 */
package unnamed

import kotlin.ULong
import kotlin.ULongArray

@OptIn(ExperimentalUnsignedTypes::class)
class ULongArraySerializer(elementSerializer: KSerializer<ULong>) :
    PrimitiveArraySerializer<ULong, ULongArray, ULongArrayBuilder>(elementSerializer) {

    override fun ULongArray.collectionSize(): Int {
        val storage = asLongArray()
        return storage.size
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ULongArrayBuilder) {
        val value = decoder.d(b, index).l()
        ArrayBuilders.ensureCapacity(builder)
        // Post-increment: value lands at the current builder.b, then builder.b grows by one, so
        // consecutive reads fill consecutive slots.
        builder.a[builder.b++] = value
    }

    // Wraps the existing storage and reserves room for further elements
    override fun ULongArray.toBuilder(): ULongArrayBuilder {
        val storage = asLongArray()
        val builder = ULongArrayBuilder()
        // asLongArray returns the backing array, so builder.a shares storage with the original
        // ULongArray instead of copying it.
        builder.a = storage
        builder.b = storage.size
        builder.b(10)
        return builder
    }

    override fun empty(): ULongArray = ULongArray(0)

    override fun writeContent(encoder: CompositeEncoder, content: ULongArray, size: Int) {
        val storage = content.asLongArray()
        // Indices 0 to size-1 are written in order; with size 0 nothing is encoded.
        for (index in 0 until size) {
            val elementEncoder = encoder.s(b, index)
            elementEncoder.r(storage[index])
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ULongArraySerializer(ULongSerializer.a)
    }
}
