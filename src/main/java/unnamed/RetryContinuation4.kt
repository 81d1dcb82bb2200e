/*
 * Holds resumption state for RtcMeetingsController.dispatchStringEvent: when resumed, it stores
 * the result, sets the top bit of label and calls dispatchStringEvent again with this continuation
 * and null arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RetryContinuation4(val owner: RtcMeetingsController, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
        var label : Int = 0
        var result : Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return this.owner.dispatchStringEvent(null, null, null, this)
    }
}
