/*
 * Resumes RtcMeetingsController.execute. invokeSuspend stores the result, sets the sign bit of
 * label, and calls execute with three nulls and itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerContinuation3(private val owner: RtcMeetingsController, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        return owner.execute(null, null, null, this)
    }

}
