/*
 * A continuation frame that stores the value a suspended repository.process call resumes with and
 * sets the sign bit of its label. It then calls process again, passing itself, so the suspended
 * call can go on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation3(
    private val repository: ChatRepository,
    completion: Continuation<SuspendContinuation3?>?,
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`.value
        // the sign bit marks the call as a resumption
        label = label or Int.MIN_VALUE
        return repository.process(null, null,  null, this)
    }
}
