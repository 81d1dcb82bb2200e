/*
 * On collect, passes both source flows, CombineArrayFactory and a FlowTransformCollector wrapping
 * transform to ComposeUtils2.runSuspending, which emits into collector.
 */
package unnamed

class CombinedFlow(
    val flow1: FlowCollector2,
    val flow2: FlowCollector2,
    val transform: Function3<*, *, *, *>
) : FlowCollector2 {
    override suspend fun collect(collector: FlowCollector3) {
        val flowsArray = arrayOf(flow1, flow2)
        val lambda = FlowTransformCollector(transform, null)
        ComposeUtils2.runSuspending(flowsArray, CombineArrayFactory, lambda, collector)
    }
}
