/*
 * Resumes a suspended emitStartOnce call on r. resumeWith stores the incoming value in result,
 * sets the high bit of label and calls r.emitStartOnce(0, this) again. It then passes the outcome
 * to completion, unless that call suspends again, in which case a later resumeWith finishes the
 * job.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ResultContinuation(
    private val r: StartOnceCollector,
    private val completion: Continuation<Any?>
) : Continuation<Any?> {
    var result: Any? = null
    var label: Int = 0

    override val context: CoroutineContext
        get() = completion.context

    fun invokeSuspend(obj: Any?): Any? {
        result = obj
        // marks the call as a resumption
        label = label or Int.MIN_VALUE
        return r.emitStartOnce(0, this)
    }

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            // A failed result throws from getOrThrow before invokeSuspend runs, so the catch hands
            // that exception straight to completion.
            val value = invokeSuspend(result.getOrThrow())
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (exception: Throwable) {
            Result.failure(exception)
        }
        completion.resumeWith(outcome)
    }
}
