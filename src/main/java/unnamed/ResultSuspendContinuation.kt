/*
 * Carries the paused state of a fetchConversations call: one saved long, two saved references, the
 * resume label and the last resumed value. Resuming re-enters fetchConversations with this object
 * and wraps a finished value in SiqResult.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of PortalConversationsFetcher.fetchConversations; the fields hold its suspended state.
class ResultSuspendContinuation(
    private val fetcher: PortalConversationsFetcher,
    continuation: Continuation<in ResultSuspendContinuation>
) : ContinuationImpl(continuation as Continuation<Any?>) {
    @JvmField
    var `J$0`: Long = 0L

    @JvmField
    var `L$0`: Any? = null

    @JvmField
    var `L$1`: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // OR-ing in Int.MIN_VALUE sets only the sign bit, so the saved label stays in the lower
        // bits.
        label = label or Int.MIN_VALUE
        val outcome = fetcher.fetchConversations(0L, null, null, this)
        // If the call paused again, the suspended marker is passed up unchanged.
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return SiqResult(outcome)
    }
}
