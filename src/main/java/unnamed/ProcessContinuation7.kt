/*
 * Keeps LockedSuspendCall.runLocked's suspended state: two saved values, a resume label and the
 * latest result. Resuming stores the result, sets the label's sign bit and calls runLocked again
 * with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/* Continuation state for LockedSuspendCall.runLocked. */
public final class ProcessContinuation7(
    private val first: LockedSuspendCall,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var savedValue0: Any? = null
    var savedValue1: Any? = null
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return this.first.runLocked(this)
    }
}
