/*
 * Resumption state for RetryOperation.execute. Each resume stores the result and calls execute
 * again with this same continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RetryContinuation2(
    private val outer: RetryOperation,
    continuation: Continuation<in RetryContinuation2>?
) : ContinuationImpl(continuation as Continuation<Any?>?) {

    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Or-ing in Int.MIN_VALUE sets only the sign bit and leaves label's lower bits intact.
        this.label = label or Int.MIN_VALUE
        return outer.execute(null, null, null, this)
    }
}
