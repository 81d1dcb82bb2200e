/*
 * Unpacks a PackedOffset, given whole or as its raw Long, into an OffsetPair holding its x and y.
 */
package unnamed

class PackedOffsetConverter2 : Function1<PackedOffset, OffsetPair> {
    override fun invoke(packed: PackedOffset): OffsetPair {
        return invoke(packed.packedValue)
    }

    operator fun invoke(packedValue: Long): OffsetPair {
        return OffsetPair(PackedOffset.unpackX(packedValue), PackedOffset.unpackY(packedValue))
    }
}
