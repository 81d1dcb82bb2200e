// ContinuationImpl and Result.value are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saved state for a suspended getLiveActiveBaseChat call, with object slots L$0 and L$1 for values
 * held across suspensions.
 */
class LiveActiveBaseChatContinuation(
    @JvmField val `this$0`: LiveVisitorUseCase,
    continuation: Continuation<*>?,
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    @JvmField var `L$0`: Any? = null
    @JvmField var `L$1`: Any? = null
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    /**
     * Stores the resumed value, marks the resume in label's top bit, then re-enters
     * getLiveActiveBaseChat with this continuation.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        val outcome = `this$0`.getLiveActiveBaseChat(null, null, this)
        // The suspension marker goes back unwrapped so the caller waits; any other value is a
        // SiqResult boxed for the Any? return.
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return SiqResult.box_impl(outcome)
    }
}
