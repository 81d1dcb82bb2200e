// ContinuationImpl and Result.value are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saved state for a suspended dispatchFling call; resuming re-enters dispatchFling with this
 * object.
 */
class DispatchFlingContinuation(
    @JvmField val `this$0`: ScrollEventDispatcher,
    continuation: Continuation<*>?,
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // By the usual suspend-function convention, the top bit marks a resume, so dispatchFling
        // reuses this saved state instead of starting fresh.
        label = label or Int.MIN_VALUE
        return `this$0`.dispatchFling(0L, this)
    }
}
