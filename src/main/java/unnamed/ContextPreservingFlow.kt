/*
 * Collects upstream through a ContextCollector that wraps the downstream collector, and swallows
 * only the abort which that collector itself raised.
 */
package unnamed

class ContextPreservingFlow(
    val upstream: TransformingFlow,
    val context: NotClosedStatePredicate
) : FlowCollector2 {
    override suspend fun collect(collector: FlowCollector4) {
        val executor = ContextCollector(context, collector)
        try {
            upstream.collect(executor)
        } catch (e: AbortFlowException) {
            // Aborts owned by any other collector are rethrown so their own level can stop.
            if (e.owner != executor) throw e
        }
    }
}
