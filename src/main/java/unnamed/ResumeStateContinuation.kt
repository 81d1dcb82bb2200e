/*
 * Resumes NotificationTroubleshooter.runItemCheck after it suspends, keeping two saved values, the
 * step label and the last result. Each resume flags label and re-enters runItemCheck with this
 * object, and its return goes back unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeStateContinuation(
    private val owner: NotificationTroubleshooter,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var l0: Any? = null
    var l1: Any? = null
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells runItemCheck this is a resumption, so it continues from its saved
        // step.
        label = label or Int.MIN_VALUE
        return NotificationTroubleshooter.runItemCheck(owner, null, this)
    }
}
