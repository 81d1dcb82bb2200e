/*
 * Saved state for a suspended emit call on MappedFlowCollector. On resume it stores the result,
 * flags the label and calls emit again, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation7(
    private val collector: MappedFlowCollector,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the low bits; for example, label 1 becomes Int.MIN_VALUE or
        // 1.
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
