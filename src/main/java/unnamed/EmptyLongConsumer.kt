package unnamed

/** Singleton `(Offset) -> Unit` that ignores the offset it gets. */
internal object EmptyLongConsumer : (Offset) -> Unit {
    /**
     * The packed Long is unwrapped and then discarded; no state is touched.
     */
    override fun invoke(offset: Offset) = consume(offset.packedValue)
    private fun consume(packedValue: Long) = Unit
}
