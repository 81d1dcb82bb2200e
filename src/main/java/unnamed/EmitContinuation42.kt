/*
 * On each resume, the continuation stores the result and marks label's sign bit. It then re-enters
 * DataStoreFlowCollector.emit with itself, keeping L$0 as saved state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation42(private val `this$0`: DataStoreFlowCollector, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var `L$0`: Any? = null
    var label = 0
    var result: Any? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return `this$0`.emit(null, this)
    }
}
