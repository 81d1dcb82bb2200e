/*
 * A reusable suspend function object that passes each value to the collector's emit.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

object EmitFunctionReference : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        return collector.emit(value)
    }
}
