/*
 * Continuation for ResponsiveProcessImpl.execute: when resumed, it records the result, sets the
 * sign bit of label and calls execute again with itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RpiContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var label = 0
    var result: Result<Any?> = Result.success(null)
    public override fun invokeSuspend(
        result: Result<Any?>
    ): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return ResponsiveProcessImpl.execute(null, null, this)
    }
}
