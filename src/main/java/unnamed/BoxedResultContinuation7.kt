/*
 * Resumes the loader's suspended fetchConversations state machine by re-entering it with a null
 * first argument and itself as the continuation. A suspend marker is passed straight back, and any
 * finished outcome is wrapped in SiqResult.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class BoxedResultContinuation7(
    private val owner: PortalConversationsLoader,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var result: Result<Any?>? = null

    var savedValue: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks this as a resumption rather than a fresh call.
        label = label or Int.MIN_VALUE
        val outcome = owner.fetchConversations(null, this)
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return SiqResult(outcome)
    }
}
