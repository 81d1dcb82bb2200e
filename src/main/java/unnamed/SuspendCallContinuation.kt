/*
 * Suspension frame for ProfileRepository.fetch that holds the resumed result, the label and two
 * spilled locals. On resume it stores the result, marks the label and calls fetch again with null
 * and this frame, so fetch can pick up from the saved state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl is internal to the standard library.
class SuspendCallContinuation(
    @JvmField val owner: ProfileRepository,
    completion: Continuation<*>?,
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var result: Result<Any?> = Result.success(null)
    @JvmField var label = 0
    @JvmField var `L$0`: Any? = null
    @JvmField var `L$1`: Any? = null
    
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORing Int.MIN_VALUE sets only the sign bit, so label 1 becomes 0x80000001 and the low
        // bits still name the state.
        label = label or Int.MIN_VALUE
        return owner.fetch(null, this)
    }
}
