/*
 * Collects the holder's interactions into a TaggedCollector wrapping the count state, suspending
 * while collection runs.
 */
package unnamed

private class InteractionCountCollector(private val interactionHolder: InteractionHolder, private val interactionCount: PipState) {

    internal suspend fun invoke() {
        interactionHolder.interactions.collect(TaggedCollector(interactionCount, 11))
    }
}
