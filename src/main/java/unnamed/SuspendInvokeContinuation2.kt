/*
 * Holds the suspended state of SuspendInvokeHost.invokeSuspending and keeps no extra values of its
 * own. On resume it saves the result and sets the sign bit of label. It then re-enters
 * invokeSuspending with null for all sixteen leading arguments and itself as the last one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendInvokeContinuation2(
    @JvmField val `this$0`: SuspendInvokeHost,
    continuation: Continuation<in SuspendInvokeContinuation2>?,
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The owner's state machine reads the raw result value.
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return `this$0`.invokeSuspending(
            null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null,
            this,
        )
    }
}
