package unnamed

/**
 * Collects the interactions emitted by [interactionSource] with a collector over [interactions].
 */
class InteractionCollector(
    private val interactionSource: uia,
    private val interactions: wce,
) {
    /**
     * Suspends for as long as collection of `a` runs. The source must be a via, or the cast
     * throws.
     */
    suspend fun collect() {
        (interactionSource as via).a.collect(
            wf1(interactions, 2),
        )
    }
}
