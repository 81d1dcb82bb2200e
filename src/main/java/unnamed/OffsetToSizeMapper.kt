/*
 * Unpacks a Long holding two float bit patterns into an OffsetPair, or returns UnspecifiedSize for
 * the marker value.
 */
package unnamed

object OffsetToSizeMapper : Function1<PackedOffset, Any> {
    override fun invoke(p1: PackedOffset): Any {
        val offsetValue = p1.packedValue
        return toSize(offsetValue)
    }

    fun toSize(packedValue: Long): OffsetPair {
        // NaN bits (0x7FC00000) in both halves mark an unspecified value
        return if (packedValue and 0x7FFFFFFF7FFFFFFFL != 0x7FC000007FC00000L) {
            // The high 32 bits become the first float and the low 32 bits the second; the mask
            // ignores each half's sign bit.
            OffsetPair(
                Float.fromBits((packedValue shr 32).toInt()),
                Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
            )
        } else {
            UnspecifiedSize
        }
    }
}
