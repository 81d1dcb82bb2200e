// ContinuationImpl and Result.value are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saved state for a suspended syncAndReturnConversation call: one Int slot, two Long slots and
 * three object slots survive each suspension.
 */
class SyncConversationContinuation(
    @JvmField val `this$0`: ConversationRepository2,
    continuation: Continuation<*>?,
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    @JvmField var `I$0`: Int = 0
    @JvmField var `J$0`: Long = 0L
    @JvmField var `J$1`: Long = 0L
    @JvmField var `L$0`: Any? = null
    @JvmField var `L$1`: Any? = null
    @JvmField var `L$2`: Any? = null
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the top bit makes the re-entered call treat this as a resume, with the lower
        // bits still naming the resume point.
        label = label or Int.MIN_VALUE
        val outcome = `this$0`.syncAndReturnConversation(null, 0L, 0L, this)
        // The suspension marker goes back to the caller as is; otherwise the result is boxed into
        // SiqResult.
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return SiqResult.box_impl(outcome)
    }
}
