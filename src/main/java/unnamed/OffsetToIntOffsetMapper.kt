package unnamed

object OffsetToIntOffsetMapper : (OffsetPair) -> AlignmentDefaults {

    override fun invoke(offsetPair: OffsetPair): AlignmentDefaults {
        return offsetPair.toPackedIntOffset()
    }

    // Rounds both coordinates, clamps them at zero and packs x into the high and y into the low 32 bits.
    private fun OffsetPair.toPackedIntOffset(): AlignmentDefaults {
        // Negative coordinates become 0, e.g. -2.6 rounds to -3, then clamps to 0.
        val x = Math.round(this.x).coerceAtLeast(0)
        val y = Math.round(this.y).coerceAtLeast(0)
        // Example: x=3, y=5 packs to 0x0000000300000005; the mask keeps y in the low 32 bits.
        val packed = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
        return AlignmentDefaults(packed)
    }
}
