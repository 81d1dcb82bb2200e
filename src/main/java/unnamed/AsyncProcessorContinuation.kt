/*
 * Holds the resume state for AsyncProcessor.process: when resumed, it stores the result, sets the
 * sign bit of label and re-enters process, passing the owning processor explicitly alongside
 * itself. It also carries the untyped slots L$0 and L$1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AsyncProcessorContinuation(
    @JvmField val `this$0`: AsyncProcessor,
    `$completion`: Continuation<Any?>?,
) : ContinuationImpl(`$completion`) {
    @JvmField var `L$0`: Any? = null
    @JvmField var `L$1`: Any? = null
    @JvmField var label: Int = 0
    var result: Result<Any?> = Result.success(null)
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        this.label = label or Int.MIN_VALUE
        return AsyncProcessor.process(`this$0`, this)
    }
}
