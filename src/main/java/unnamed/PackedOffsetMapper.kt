package unnamed

/**
 * Example: packed 0x3F800000_40000000 unpacks to x = 1.0, y = 2.0.
 */
object PackedOffsetMapper : (PackedOffset) -> FloatVector2 {
    override fun invoke(offset: PackedOffset): FloatVector2 = invokeUnboxed(offset.packedValue)

    // Unpacks x from the high 32 bits and y from the low 32 bits
    fun invokeUnboxed(packed: Long): FloatVector2 =
        FloatVector2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
}
