/*
 * Keeps the suspended state of FormMessageSender.sendFormMessage: the saved values in L$0, L$1 and
 * Z$0, the last result, and label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SendFormMessageContinuation(private val `this$0`: FormMessageSender, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var `Z$0`: Boolean = false

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label, then calls sendFormMessage again with this object as its
        // continuation.
        label = label or Int.MIN_VALUE
        return `this$0`.sendFormMessage(null, false, this)
    }
}
