/*
 * Holds the state of a suspended ChatMessageSender.send call in l0 to l3, label and result. On
 * resumption it stores the result, marks label and calls send again with this continuation. A
 * completed value comes back wrapped in SiqResult, and the suspension marker is returned
 * unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for [ChatMessageSender.send].
 */
class ResultContinuation26(
    val owner: ChatMessageSender,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var result: Any? = null
    var label: Int = 0
    var l0: Any? = null
    var l1: Any? = null
    var l2: Any? = null
    var l3: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keep the raw value, as the owner reads it back directly
        this.result = result.value
        this.label = label or Integer.MIN_VALUE

        // Passes null for every other argument, with this continuation last.
        val res = owner.send(null, null, null, null, this)

        return when {
            res === COROUTINE_SUSPENDED -> {
                res
            }
            else -> {
                SiqResult<Any?>(res)
            }
        }
    }
}
