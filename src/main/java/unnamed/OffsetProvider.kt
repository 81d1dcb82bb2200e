/*
 * Computes an integer offset for an item of the given size inside bounds. Mode 0 places it at the
 * left edge and mode 1 at the right edge, both vertically centred; any other mode centres it on
 * both axes. Fractions are cut off toward zero by toInt.
 */
package unnamed

class OffsetProvider(
    val bounds: ShapeBounds,
    val size: Float,
    val mode: Int
) : Function1<Density2, IntOffset> {

    // Each branch packs x into the high and y into the low 32 bits of the offset.
    override operator fun invoke(density: Density2): IntOffset {
        return when (mode) {
            0 -> {
                // packedSize keeps the width's float bits in its high half and the height's in its
                // low half.
                val height = Float.fromBits((bounds.packedSize and 0xffffffffL).toInt())
                val half = 2f
                // Height 100 and size 20 give y = 40 with x fixed at 0; masking keeps a negative y
                // out of the x bits.
                val offset = (0L shl 32) or ((height / half - size / half).toInt().toLong() and 0xffffffffL)
                IntOffset(offset)
            }
            1 -> {
                val width = Float.fromBits((bounds.packedSize shr 32).toInt())
                val height = Float.fromBits((bounds.packedSize and 0xffffffffL).toInt())
                val half = 2f
                IntOffset(
                    ((width - size).toInt().toLong() shl 32)
                        or ((height / half - size / half).toInt().toLong() and 0xffffffffL)
                )
            }
            else -> {
                val center = bounds.center
                val half = size / 2
                val offset = ((center.x - half).toInt().toLong() shl 32) or ((center.y - half).toInt().toLong() and 0xffffffffL)
                IntOffset(offset)
            }
        }
    }
}
