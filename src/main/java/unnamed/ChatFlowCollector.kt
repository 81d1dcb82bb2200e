/*
 * Casts the view model's network monitor state flow to ofc and collects the flow in its a field
 * with a FlowCollectorLambda built from the view model and 18.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ChatFlowCollector(private val viewModel: MeetingClientImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException if the flow is of another type.
        val stateFlow = viewModel.networkMonitor.stateFlow as ofc
        val collector = FlowCollectorLambda(viewModel, 18)

        stateFlow.a.collect(collector)
    }
}
