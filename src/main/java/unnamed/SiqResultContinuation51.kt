/*
 * Resumes PortalSync.saveConfigurations. invokeSuspend stores the result, sets the sign bit of
 * label, and calls the method again with null and itself.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SiqResultContinuation51(private val owner: PortalSync, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var `L$0`: Any? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        val outcome = owner.saveConfigurations(null, this)
        // COROUTINE_SUSPENDED passes through unwrapped, and any other outcome is wrapped in
        // SiqResult.
        return if (outcome === COROUTINE_SUSPENDED) outcome else SiqResult(
            outcome
        )
    }

}
