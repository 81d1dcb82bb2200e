/*
 * Resumption point for a suspending MessageSender3.send. When resumed, it stores the delivered
 * value in result, marks label, and calls send again with null arguments and itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation9(
    @JvmField val owner: MessageSender3,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks a resumed call
        this.label = this.label or Int.MIN_VALUE
        return owner.send(null, null, this)
    }
}
