/*
 * Packs x's float bits into the high 32 bits and y's into the low 32.
 */
package unnamed

object FloatPairToLongMapper : (OffsetPair) -> PackedOffset {
    override fun invoke(pair: OffsetPair): PackedOffset =
        PackedOffset((pair.x.toRawBits().toLong() shl 32) or (pair.y.toRawBits().toLong() and 0xFFFFFFFFL))
}
