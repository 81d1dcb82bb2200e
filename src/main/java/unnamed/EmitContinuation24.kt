/*
 * Resumes DistinctUntilChangedCollector.emit after a suspension. invokeSuspend saves the resumed
 * value, sets the sign bit of label and calls emit again with itself as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation24(
    private val owner: DistinctUntilChangedCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Any? = null
    override fun invokeSuspend(p0: Result<Any?>): Any? {
        this.result = p0.value
        val marker = label
        this.label =
            marker or Int.MIN_VALUE
        return owner.emit(null, this)
    }

}
