/*
 * Continuation for a suspending call to CoroutineUtil.execute. When resumed, it stores the result,
 * sets the sign bit of label and calls execute again with itself. A value that is not
 * COROUTINE_SUSPENDED is returned boxed as a SiqResult.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class JCallContinuation(
    val `this$0`: CoroutineUtil,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var label = 0

    var `L$0`: Any? = null

    var `L$1`: Any? = null
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj
        this.label = this.label or Int.MIN_VALUE
        val j = `this$0`.execute(null, null, this)
        if (j === COROUTINE_SUSPENDED) {
            return j
        }
        return SiqResult.box_impl(j)
    }
}
