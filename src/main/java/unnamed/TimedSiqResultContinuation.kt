/*
 * Resumes PortalUpdateUseCase.updatePortalState. invokeSuspend stores the result and sets the sign
 * bit of label, so 1 becomes Int.MIN_VALUE + 1.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TimedSiqResultContinuation(private val owner: PortalUpdateUseCase, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var `J$0`: Long = 0L
    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var `L$2`: Any? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        // Passes 0L and three nulls with itself. COROUTINE_SUSPENDED is returned as is, and any
        // other outcome is wrapped in SiqResult.
        val outcome = owner.updatePortalState(0L, null, null, null, this)
        return if (outcome === COROUTINE_SUSPENDED) outcome else SiqResult(
            outcome
        )
    }

}
