/*
 * Holds the resume state for AsyncLoader.load: when resumed, it records the incoming result, sets
 * the sign bit of label, and re-enters load with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AsyncLoaderContinuation(
    @JvmField val `this$0`: AsyncLoader,
    `$completion`: Continuation<Any?>?,
) : ContinuationImpl(`$completion`) {
    @JvmField var label: Int = 0
    var result: Result<Any?> = Result.success(null)
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        this.label = label or Int.MIN_VALUE
        return `this$0`.load(this)
    }
}
