/*
 * Resumes the suspended getParticipants call on owner: each resumption stores the incoming result,
 * sets the sign bit of label, and passes this continuation back into getParticipants.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DelegatingContinuation2(
    private val owner: RtcpMeetingsApiImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.getParticipants(this)
    }
}
