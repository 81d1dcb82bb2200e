/*
 * Keeps a suspended call's locals and label across suspensions; resuming stores the result, sets
 * the label's sign bit and re-enters nf1.T with this continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContinuationState6(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var i0: Int = 0
    var i1: Int = 0
    var i2: Int = 0
    var l0: Any? = null
    var label: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return nf1.T(null, this)
    }
}
