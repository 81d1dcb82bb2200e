// ContinuationImpl and Result.value are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saved state for a suspended saveVisitorInfo call on ChatMessageSender; seven object slots, L$0
 * to L$6, keep its values between resumptions.
 */
class SaveVisitorInfoContinuation(
    @JvmField val `this$0`: ChatMessageSender,
    continuation: Continuation<*>?,
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    @JvmField var `L$0`: Any? = null
    @JvmField var `L$1`: Any? = null
    @JvmField var `L$2`: Any? = null
    @JvmField var `L$3`: Any? = null
    @JvmField var `L$4`: Any? = null
    @JvmField var `L$5`: Any? = null
    @JvmField var `L$6`: Any? = null
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    /**
     * On resume, records the value and sets label's top bit, then hands this continuation back to
     * saveVisitorInfo to continue.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        val outcome = `this$0`.saveVisitorInfo(null, null, null, null, this)
        // A further suspension passes through unchanged; completion yields a SiqResult boxed for
        // the untyped return.
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return SiqResult.box_impl(outcome)
    }
}
