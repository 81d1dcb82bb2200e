/*
 * Resumes ChatRepository.process after a suspension. invokeSuspend keeps the whole Result object,
 * sets the sign bit of label and re-enters process with null arguments and itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ProcessContinuation3(
    private val owner: ChatRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    @JvmField
    var label: Int = 0
    var result: Any? = null
    override fun invokeSuspend(p0: Result<Any?>): Any? {
        this.result = p0
        val marker = label
        this.label =
            marker or Int.MIN_VALUE
        return owner.process(null, null, null, this)
    }

}
