/*
 * Maps a packed size to a packed offset whose x comes from initialOffsetX applied to the size's
 * high 32 bits and whose y is 0.
 */
package unnamed

class InitialOffsetMapper(
    private val initialOffsetX: Function1<Int, Int>
) : Function1<AlignmentDefaults, PackedOffset> {
    override fun invoke(size: AlignmentDefaults): PackedOffset {
        return PackedOffset(invokeOffset(size.packedValue))
    }

    fun invokeOffset(size: Long): Long {
        // For example, a high half of 100 with initialOffsetX returning -100 gives -100 shl 32,
        // and the low half stays 0.
        val offset =
            initialOffsetX.invoke((size shr 32 and 4294967295L).toInt()).toLong() shl 32 or (0L and 4294967295L)
        val companion = PackedOffset.Companion
        return offset
    }
}
