/*
 * Holds the suspended state of SuspendCallHost.call: L$0 and L$1 keep two values across
 * suspension. On resume, invokeSuspend saves the result, sets the sign bit of label above its
 * resume point and calls call again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation10(
    @JvmField val `this$0`: SuspendCallHost,
    continuation: Continuation<in SuspendCallContinuation10>?,
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    @JvmField
    var `L$0`: Any? = null

    @JvmField
    var `L$1`: Any? = null

    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The owner's state machine reads the raw result value.
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return `this$0`.call(this)
    }
}
