/*
 * Collector that stores the first value satisfying predicate in found, then throws
 * AbortFlowException to stop collection; values that fail the predicate are skipped.
 */
package unnamed

import kotlin.jvm.internal.Ref

class TakeWhileCollector(
    private val predicate: suspend (Any) -> Boolean,
    private val found: Ref.ObjectRef<Any?>
): FlowCollector3 {
    override suspend fun emit(value: Any) {
        if (predicate(value)) {
            found.element = value
            throw AbortFlowException(this)
        }
    }
}
