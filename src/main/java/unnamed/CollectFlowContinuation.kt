/*
 * Collects flow into a new FlowCollectorAdapter built from scope, owner, callback and 0, and
 * suspends until collection ends.
 */
package unnamed

class CollectFlowContinuation(
    private val flow: ValueStream,
    private val owner: ChatRemoteRepository2,
    private val callback: AudioAction
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        val collector = FlowCollectorAdapter(scope, owner, callback, 0)
        flow.collect(collector)
    }
}
