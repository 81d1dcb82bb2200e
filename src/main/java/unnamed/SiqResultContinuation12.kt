/*
 * Saved state for a suspended updateStatus call. On resume it stores the result, flags the label
 * and calls updateStatus again with itself. A non-suspended outcome is wrapped in SiqResult.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SiqResultContinuation12(
    private val useCase: UpdateMessageStatusUseCase,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        val outcome = useCase.updateStatus(null, null, null, null, null, this)
        // The identity check passes the suspension marker through unchanged, so the caller also
        // suspends instead of receiving the marker wrapped as a value.
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return SiqResult(outcome)
    }
}
