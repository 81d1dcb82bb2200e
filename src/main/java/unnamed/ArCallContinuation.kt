/*
 * Resumes a suspended getLastMessageTime call on ChatMessageSender: invokeSuspend stores the
 * outcome, calls getLastMessageTime again with null arguments and this object as continuation,
 * then returns the suspension marker or wraps the returned value in SiqResult.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ArCallContinuation(
    private val ChatMessageSender: ChatMessageSender,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {
    var first: Any? = null
    var second: Any? = null
    var label: Int = 0
    var result: Any? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit of label marks this object as being resumed.
        label = label or Int.MIN_VALUE
        val returned = ChatMessageSender.getLastMessageTime(null, null, this)
        if (returned == COROUTINE_SUSPENDED) {
            return returned
        }
        return SiqResult<Any?>(returned)
    }
}
