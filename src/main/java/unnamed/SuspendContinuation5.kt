/*
 * Resume state for the suspending runShutdownSteps: on resume it stores the result, sets the top
 * bit of label, and calls runShutdownSteps again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation5(
    private val owner: MeetingClientImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var source: MeetingClientImpl? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.runShutdownSteps(this)
    }
}
