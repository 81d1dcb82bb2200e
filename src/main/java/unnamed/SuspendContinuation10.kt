/*
 * Continuation for a suspending getVisitorInfoTable call on CannedReplyRepository: when resumed,
 * it stores the result, marks label and calls that method again with zero arguments and this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation10(
    private val outer: CannedReplyRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)
    var label = 0
    var argLong0: Long = 0
    var argLong1: Long = 0
    var argObject0: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label = this.label or Integer.MIN_VALUE
        return outer.getVisitorInfoTable(0L,
                                         0L,
                                         this)
    }
}
