package unnamed

import kotlinx.coroutines.CoroutineScope

class FlowCollectLambda(p0: FlowObserver) {
    private var owner = p0

    suspend operator fun invoke(scope: CoroutineScope) {
        // The cast throws if the source is not a FlowSource. collect suspends until the flow
        // completes.
        val source = (owner.source as FlowSource)
        source.flow.collect(ChatStateCollectorRest(owner, scope, 2))
    }
}
