/*
 * Continuation for StyleRepository.handle: on resume it stores the result, sets the top bit of
 * label while keeping its low bits, and calls handle again, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation7(r : StyleRepository, cont:
Continuation<Any?>?) : ContinuationImpl(cont) {
    var state0: Any? = null
    var state1: Any? = null

    var flag = false
    var result: Any? = null
    var label = 0
    val owner : StyleRepository = r

    override fun invokeSuspend(resumePoint: Result<Any?>): Any? {
        this.result = resumePoint.value
        label = this.label or Int.MIN_VALUE
        return owner.handle(null, this)
    }
}
