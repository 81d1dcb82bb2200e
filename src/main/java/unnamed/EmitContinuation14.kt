/*
 * Continuation that stores a resumed result and calls FilterFlowCollector.emit again with itself,
 * so a suspended emit picks up where it stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation14(
    private val owner: FilterFlowCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the top bit of label tells emit to resume this continuation instead of starting
        // a new call.
        this.label = this.label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
