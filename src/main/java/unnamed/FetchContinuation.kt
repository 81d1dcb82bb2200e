/*
 * Holds the state of a suspended ConversationRepository2.fetch call in l0, l1, j0, label and
 * result. On resumption it stores the result and re-enters fetch with itself as continuation,
 * wrapping a completed value in SiqResult and returning the suspension marker as it is.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for [ConversationRepository2.fetch].
 */
class FetchContinuation(
    private val owner: ConversationRepository2,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Any? = null
    var l0: Any? = null
    var l1: Any? = null
    var j0: Long = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keep the raw value, as the owner reads it back directly
        this.result = result.value
        // Sets the sign bit while keeping the lower bits of label.
        this.label = this.label or Int.MIN_VALUE

        val invocationResult = this.owner.fetch(0L, null, null, this)

        return if (invocationResult === COROUTINE_SUSPENDED) {
            invocationResult
        } else {
            SiqResult<Any?>(invocationResult)
        }
    }
}
