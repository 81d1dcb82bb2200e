/*
 * Holds the resume state for SuspendOperations.execute: the latest result, a label and two saved
 * values. Each resumption stores the result, sets the label's sign bit, and re-enters execute with
 * null arguments and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation used by SuspendOperations.execute.
public class ContinuationState3(completion: Continuation<in ContinuationState3>?) : ContinuationImpl(completion as Continuation<Any?>?) {
    @JvmField
    public var result: Any? = null
    @JvmField
    public var label: Int = 0
    @JvmField
    public var `L$0`: Any? = null
    @JvmField
    public var `L$1`: Any? = null
    public override fun invokeSuspend(result: Result<Any?>) : Any? {
        this.result = result.value
        this.label  = label or Integer.MIN_VALUE

        return SuspendOperations.execute(null, null, this)
    }
}
