/*
 * Packs the raw bits of x and y into one Long, with x in the upper 32 bits.
 */
package unnamed

object OffsetPackingFunction : (OffsetPair) -> PackedOffset {
    override fun invoke(pair: OffsetPair): PackedOffset {
        var value = pair.x
        val packedValue = value.toRawBits().toLong() shl 32

        value = pair.y
        // The mask keeps only y's low 32 bits, so sign extension cannot overwrite the half that
        // holds x.
        return PackedOffset(packedValue or (value.toRawBits().toLong() and 0xFFFFFFFF))
    }

}
