package unnamed

/**
 * Constructors for [PackedInsets] values stored in [Long]s.
 */
@Suppress("NOTHING_TO_INLINE")
public object PackedEdgeInsets {
    /**
     * Insets that are absolute, thus are not affected by layout directionality.
     *
     * [PackedInsets] stores only trimmed values in the range 0..32767, which
     * allows us to store each side's value in 15 bits.
     */
    public fun Absolute(
        start: Int = 0,
        top: Int = 0,
        end: Int = 0,
        bottom: Int = 0,
    ): PackedInsets {
        // Out-of-range values are checked here because trimAndShift keeps only the low 15 bits and
        // would otherwise silently cut larger or negative values.
        if (start !in 0..0x7fff) {
            fail("Start must be in the range of 0 .. 32767")
        }
        if (top !in 0..0x7fff) {
            fail("Top must be in the range of 0 .. 32767")
        }
        if (end !in 0..0x7fff) {
            fail("End must be in the range of 0 .. 32767")
        }
        if (bottom !in 0..0x7fff) {
            fail("Bottom must be in the range of 0 .. 32767")
        }
        return PackedInsets(
            pack(
                start = start,
                top = top,
                end = end,
                bottom = bottom,
                isRtlAware = false,
            )
        )
    }

    /**
     * All four sides are zero and the RTL flag is clear.
     */
    public val None: PackedInsets = PackedInsets(0L)

    internal fun pack(
        start: Int,
        top: Int,
        end: Int,
        bottom: Int,
        isRtlAware: Boolean,
    ): Long {
        // Layout: start in bits 0-14, top 15-29, end 30-44, bottom 45-59, and bit 63
        // (Long.MIN_VALUE, the sign bit) marks RTL awareness. Example: start=1, top=2 packs to 1
        // or (2 shl 15) = 65537.
        val lens: Long = (start.trimAndShift(0) or
                top.trimAndShift(1) or
                end.trimAndShift(2) or
                bottom.trimAndShift(3) or
                (if (isRtlAware) Long.MIN_VALUE else 0L))
        return lens
    }

    private inline fun Int.trimAndShift(index: Int): Long {
        // Keep the low 15 bits and move them to this side's slot.
        return (this and 0x0000_7fff).toLong() shl (index * 15)
    }

    @Suppress("NOTHING_TO_INLINE")
    internal inline fun Long.unpack(index: Int): Int {
        // Move the desired side's bits to the lowest bits, then mask away the other bits.
        return (this shr (index * 15)).toInt() and 0x0000_7fff
    }
}
