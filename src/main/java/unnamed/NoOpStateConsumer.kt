/*
 * Accepts a ConsumedState and ignores it, for callers that need a consumer but want no reaction.
 */
package unnamed

object NoOpStateConsumer : Function1<ConsumedState, Unit> {
    override fun invoke(p1: ConsumedState) {
        // No-op
    }
}
