/*
 * Stores the resume point and the resumed value for emit, which re-enters itself through this
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that resumes [IndexedEmitter.emit] after it suspends.
 */
internal class EmitContinuation<T>(
    private val owner: IndexedEmitter<T>,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The set sign bit tells emit that it is resuming, not starting a fresh call.
        label = label or Int.MIN_VALUE
        return (owner::emit as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
