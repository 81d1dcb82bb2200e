package unnamed

object RoundOffsetLambda: (OffsetPair) -> PackedIntOffset {
    /**
     * Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
     */
    override fun invoke(offset: OffsetPair): PackedIntOffset {
        // rounded x in the upper 32 bits, rounded y in the lower 32 bits
        return PackedIntOffset(
            (Math.round(offset.x).toLong() shl 32) or (Math.round(offset.y).toLong() and 0xffffffffL)
        )
    }
}
