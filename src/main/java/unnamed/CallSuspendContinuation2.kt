/*
 * Resumes BrandUpdater.updateBrands after a suspension: it stores the delivered result, sets
 * label's sign bit, and calls updateBrands again with a null first argument and itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CallSuspendContinuation2(
    @JvmField val owner: BrandUpdater,
    completion: Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    @JvmField var state: Any? = null
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return owner.updateBrands(null, this as Continuation<Unit>)
    }
}
