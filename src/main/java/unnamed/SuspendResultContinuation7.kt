/*
 * Resumes a suspended owner.load by storing the resume value, flagging the label, and calling load
 * again with itself as the continuation.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendResultContinuation7(
    private val owner: ResultSource,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var savedObject0: Any? = null
    var savedObject1: Any? = null
    var savedFlag0 = false
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Mark the state machine as resumed
        label = label or Int.MIN_VALUE

        val load = owner.load(null, null, false, this as Continuation<Any?>)
        // Any non-suspended result is wrapped in SiqResult, while the suspended marker is passed
        // through.
        return if (load === CoroutineSingletons.COROUTINE_SUSPENDED) load
        else SiqResult(load)
    }
}
