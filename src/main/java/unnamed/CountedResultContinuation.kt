/*
 * Resumes PortalApiRepository.fetchResult after a suspension by handing itself back as the
 * continuation. A suspend marker passes through unchanged, and any finished outcome is wrapped in
 * SiqResult.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CountedResultContinuation(
    private val owner: PortalApiRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var result: Result<Any?>? = null

    /**
     * These three ints are kept across suspensions so the state machine can restore them when it
     * resumes.
     */
    var savedInt0: Int = 0

    var savedInt1: Int = 0

    var savedInt2: Int = 0

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        val outcome = owner.fetchResult(this)
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return SiqResult(outcome)
    }
}
