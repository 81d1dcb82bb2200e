/*
 * Holds the state of a suspended RequestExecutor.execute call in the fields l0 to l3, j0, label
 * and result. On resumption it stores the result, marks label and re-enters execute with itself as
 * continuation. A completed value is wrapped in SiqResult, and the suspension marker is passed
 * through unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for [RequestExecutor.execute].
 */
class ExecuteContinuation(
    executor: RequestExecutor,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var l0: Any? = null
    var l1: Any? = null
    var l2: Any? = null
    var l3: Any? = null
    var j0: Long = 0

    var label: Int = 0
    var result: Any? = null
    private val owner: RequestExecutor = executor

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keep the raw value, as the owner reads it back directly
        this.result = result.value
        // Sets the sign bit while keeping the lower bits of label.
        this.label = this.label or Integer.MIN_VALUE

        val invocationResult = this.owner.execute(null, 0L, null, null, null, this)

        return if (invocationResult === COROUTINE_SUSPENDED) {
            invocationResult
        } else {
            SiqResult<Any?>(invocationResult)
        }
    }
}
