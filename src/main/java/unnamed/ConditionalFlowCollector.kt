/*
 * Skips leading values while the predicate holds, then forwards that value and every later one
 * downstream.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ConditionalFlowCollector(
    private val flag: Ref.BooleanRef,
    private val downstream: FlowCollector,
    private val predicate: suspend (Any?) -> Boolean,
) : FlowCollector {
    override suspend fun emit(value: Any?) {
        // flag is a shared Ref that stays true once set, so later values bypass the predicate.
        if (flag.element) {
            downstream.emit(value = value)
            return
        } else if (predicate(value)) {
            return
        } else {
            flag.element = true
            downstream.emit(value = value)
            return
        }
    }
}
