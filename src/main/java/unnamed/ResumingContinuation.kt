/*
 * On resume, stores the result, sets the sign bit of `label` and calls
 * `MeetingClientImpl.fetchMeetingResult` again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of MeetingClientImpl.fetchMeetingResult
class ResumingContinuation(@JvmField val owner: MeetingClientImpl, c: Continuation<Any?>?) :
    ContinuationImpl(c) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.fetchMeetingResult(this)
    }
}
