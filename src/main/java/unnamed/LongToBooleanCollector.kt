/*
 * Forwards each emitted value downstream as true exactly when its transformer result, converted to
 * a long, equals 1.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class LongToBooleanCollector<T>(
    val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(((value as AbstractTransformer).result() as Number).toLong() == 1L)
    }
}
