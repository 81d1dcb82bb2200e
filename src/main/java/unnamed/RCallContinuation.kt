/*
 * Resumes a suspended getConversationIdForChatId call on ConversationRepository2. invokeSuspend
 * stores the outcome, calls it again with null arguments and itself as continuation, and returns
 * either the suspension marker or the value wrapped in SiqResult.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RCallContinuation(
    private val ConversationRepository2: ConversationRepository2,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var label: Int = 0
    var result: Any? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit of label marks this object as being resumed.
        label = label or Int.MIN_VALUE
        val returned = ConversationRepository2.getConversationIdForChatId(null, null, this)
        if (returned == COROUTINE_SUSPENDED) {
            return returned
        }
        return SiqResult<Any?>(returned)
    }
}
