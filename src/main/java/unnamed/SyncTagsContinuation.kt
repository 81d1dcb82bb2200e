/*
 * Carries the suspended state of SyncTagsUseCase.sync and resumes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SyncTagsContinuation(private val `this$0`: SyncTagsUseCase, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    var `L$0`: Any? = null

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Re-enters sync with this object; a COROUTINE_SUSPENDED outcome is passed up as is, and
        // any other outcome is wrapped in SiqResult.
        val outcome = `this$0`.sync(null, this)
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return SiqResult<Any?>(outcome)
    }
}
