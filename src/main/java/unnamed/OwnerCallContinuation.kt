/*
 * Resumes ChatRepository.execute after a suspension, passing null for its first two arguments and
 * itself as the continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerCallContinuation(
    private val owner: ChatRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var result: Result<Any?>? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // The outcome is returned unwrapped, including a suspend marker.
        return owner.execute(null, null, this)
    }
}
