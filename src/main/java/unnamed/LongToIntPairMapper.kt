/*
 * Splits a packed 64-bit value into two 32-bit ints.
 */
package unnamed

class LongToIntPairMapper : Function1<AlignmentDefaults, OffsetPair> {
    override fun invoke(value: AlignmentDefaults): OffsetPair {
        val packed = value.packedValue
        // The high 32 bits become start and the low 32 bits become end. For example,
        // 0x0000000300000005 gives start 3 and end 5.
        return OffsetPair(
            start = (packed shr 32).toInt(),
            end = (packed and 4294967295L).toInt()
        )
    }
}
