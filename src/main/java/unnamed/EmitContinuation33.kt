/*
 * Keeps FlowEmitter.emit's suspended state: two saved values, a resume label and the latest
 * result. Resuming stores the result and calls emit again with a null value and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/* Continuation state for FlowEmitter.emit. */
public final class EmitContinuation33(
    private val emitter: FlowEmitter,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var savedValue0: Any? = null
    var savedValue1: Any? = null
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the label's sign bit to flag a resumed call.
        this.label = this.label or Integer.MIN_VALUE
        return this.emitter.emit(null, this)
    }
}
