/*
 * Builds a flow from a suspend check that the child transition's current and target states are
 * both PostExit, then collects it with a ChildTransitionFlowCollector given the scope, index zero,
 * the transition and the activity holder.
 */
package unnamed

class ChildTransitionCollector(
    private val childTransition: AnimatedContentParams,
    private val shouldDisposeBlockUpdated: ActivityHolder,
) {

    suspend operator fun invoke(scope: FlowScope) {
        val shouldDisposeBlockFlow = AppUtils2.createFlowFromSuspend {
            with(childTransition) {
                transitionState.currentState == ExitState.PostExit && targetState.value == ExitState.PostExit
            }
        }
        shouldDisposeBlockFlow.collect(
            ChildTransitionFlowCollector(scope, 0, childTransition, shouldDisposeBlockUpdated)
        )
    }
}
