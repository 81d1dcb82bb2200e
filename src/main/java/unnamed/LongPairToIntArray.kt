package unnamed

object LongPairToIntArray : (Encoder, TextRange) -> Any {
    // Splits the packed value into its high and low 32-bit halves
    override fun invoke(encoder: Encoder, data: TextRange): Any {
        val packedValue = data.packedValue
        // For example, 0x0000000500000003 gives [5, 3]. A low half with bit 31 set comes out
        // negative.
        return CollectionUtils.listOf((packedValue shr 32).toInt(), (packedValue and 0xffffffffL).toInt())
    }
}
