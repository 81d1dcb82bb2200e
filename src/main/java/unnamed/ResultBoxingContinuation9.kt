/*
 * Resumes owner.fetchResult with itself as the continuation. Unless that call suspends again, its
 * raw value is wrapped through SiqResult.box_impl before it is returned.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultBoxingContinuation9(
    private val owner: ContinuationOwner, 
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) { 
    var l0: Any? = null

    var result: Any? = null 

    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result

        this.label = label or Int.MIN_VALUE

        val obj = owner.fetchResult(null, this)

        // COROUTINE_SUSPENDED goes back unwrapped, so the caller can still see that the call
        // suspended.
        return if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            obj
        } else {
            SiqResult.box_impl(obj)
        }
    }
}
