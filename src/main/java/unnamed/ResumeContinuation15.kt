/*
 * Continuation that, when resumed, stores the result, sets the sign bit of its label and re-enters
 * GuardOwner.runGuarded with itself so the suspended call continues.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation15(
    private val guard: GuardOwner,
    continuation: Continuation<Any?>?
): ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return guard.runGuarded(null, null, this)
    }
}
