/*
 * Builds one flow for each tracker controller that matches the work spec. It passes the array of
 * those flows through EmptyMessagesFlow and Flows.distinctValues, and collects the result into a
 * StateCollector that holds the listener and the spec. The call suspends until that collection
 * ends.
 */
package unnamed

import androidx.work.impl.model.WorkSpec

class WorkSpecFlowCollector(
    private val tracker: ConstraintsTracker,
    private val spec: WorkSpec,
    private val listener: WorkSpecCallback
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val controllers = tracker.controllers.filter { controller -> controller.matches(spec) }
        val flows =
            controllers.map {
                Flows.fromProducer(ControllerStateProducer(it, null))
            }.toList().toTypedArray().let {
                Flows.distinctValues(EmptyMessagesFlow(it, 2))
            }
        flows.collect(
            StateCollector(5, listener, spec)
        )
    }
}
