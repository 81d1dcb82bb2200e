@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resumption state for a suspended handler.execute call; resuming passes this object back to
 * execute so it continues from the saved fields and label.
 */
class ResumableCallContinuation(
    private val handler: SuspendableHandler,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    // State of the suspended call, read and written back by the handler
    @JvmField
    internal var `L$0`: Any? = null
    @JvmField
    internal var `L$1`: Any? = null
    @JvmField
    internal var `L$2`: Any? = null
    @JvmField
    internal var result: Any? = null
    @JvmField
    internal var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks that the call is being resumed
        this.label = this.label or Int.MIN_VALUE
        // Whatever execute returns is passed on, including the suspended marker if it suspends
        // again.
        return handler.execute(this)
    }
}
