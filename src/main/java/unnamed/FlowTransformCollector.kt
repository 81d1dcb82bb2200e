/*
 * Emits the transform of the first two array values to the collector; any further values are
 * ignored.
 */
package unnamed

class FlowTransformCollector(private val transform: suspend (Any?, Any?) -> Any?) :
    suspend (FlowCollector4, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector4, values: Array<Any?>) {
        collector.emit(this.transform(values[0], values[1]))
    }
}
