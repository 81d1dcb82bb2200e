/*
 * Stores the suspension state of ChatRules.processRules between resumes: each resume records the
 * delivered result, sets the sign bit of label to mark a resumption, and calls processRules again
 * with this object so it continues where it stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Kotlin coroutine: suspend processRules
class ResumableContinuation3(
    private val owner: ChatRules,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Any? = null
    var savedState0: Any? = null
    var savedState1: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val s1: ChatRules = this.owner
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return ChatRules.processRules(s1, this)
    }
}
