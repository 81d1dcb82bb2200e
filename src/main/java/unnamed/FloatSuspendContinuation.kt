/*
 * Holds one saved object, the latest resume result and a state label for a suspended
 * ScrollAnimator.animate call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of ScrollAnimator.animate; resuming re-enters it with the stored state.
class FloatSuspendContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {

    var `L$0`: Any? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks the call as a resumption, so animate reads its state from
        // this object instead of starting anew.
        this.label = label or Integer.MIN_VALUE
        return ScrollAnimator.animate(null, 0f, this)
    }
}
