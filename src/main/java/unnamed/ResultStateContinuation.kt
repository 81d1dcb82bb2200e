/*
 * Holds fetchResult's suspended state so the call can resume from where it stopped. Each resume
 * stores the incoming result, flags label and calls fetchResult again with this object. A finished
 * value is wrapped in SiqResult, and a suspension marker is passed through unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultStateContinuation(
    private val owner: ResultSource,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * These fields keep values alive across suspension points; label records which step to
     * continue from.
     */
    var j0: Long = 0
    var l0: Any? = null
    var l1: Any? = null
    var l2: Any? = null
    var l3: Any? = null
    var l4: Any? = null
    var l5: Any? = null
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks the next fetchResult call as a resumption using the state
        // saved here, not a fresh start.
        label = label or Int.MIN_VALUE
        val o = owner.fetchResult(null, 0L, null, null, null, null, this)
        // The suspension marker must be returned as is, since wrapping it would end the coroutine
        // with a wrong value.
        if (o === COROUTINE_SUSPENDED) {
            return o
        }
        return SiqResult<Any?>(o)
    }
}
