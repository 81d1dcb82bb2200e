/*
 * Continuation for StreamDecoder.decode. On resume it stores the result, sets the sign bit of
 * label, and calls decode again with null arguments and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class OperationContinuation(
    private val streamDecoder: StreamDecoder,
    continuation: Continuation<Any?>?
) :
    ContinuationImpl(
        continuation
    ) {
    var label = 0

    private var result: Any? = null
    override fun invokeSuspend(p0: Any?): Any? {
        result = p0
        label = label or Int.MIN_VALUE
        return streamDecoder.decode(null, null, null, this)
    }

}
