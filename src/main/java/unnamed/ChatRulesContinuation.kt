/*
 * Continuation that re-enters ChatRules.process after a suspension: it records the resumed value
 * and flags the label before calling process again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ChatRulesContinuation(
    private val chatRules: ChatRules,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    @JvmField
    internal var result: Any? = null
    @JvmField
    internal var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks that the call is being resumed
        this.label = this.label or Int.MIN_VALUE
        // The first argument is null on re-entry; only this continuation is passed on.
        return chatRules.process(null, this)
    }
}
