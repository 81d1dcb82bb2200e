// ContinuationImpl is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectContinuation2(
    private val collectSource: CollectSource,
    completion: Continuation<Any?>?
) : ContinuationImpl(
    completion
) {
    var result: Any? = null
    var label: Int = 0

    var l0: Any? = null
    var l1: Any? = null

    /**
     * Stores the resumed outcome in result and calls collect again with this object as its
     * continuation.
     */
    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        // Keeps the low bits of label and sets its sign bit, e.g. label 1 becomes Int.MIN_VALUE or
        // 1.
        label = label or Int.MIN_VALUE
        return collectSource.collect(null, this)
    }
}
