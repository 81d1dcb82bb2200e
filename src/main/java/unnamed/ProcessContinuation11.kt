/*
 * Resumes ChatRepository.process. invokeSuspend stores the result, sets the sign bit of label (so
 * 2 becomes Int.MIN_VALUE + 2), and calls process with five nulls and itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ProcessContinuation11(private val owner: ChatRepository, continuation: Continuation<Any?>?) : ContinuationImpl(
    continuation
) {
    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var `L$2`: Any? = null
    var `L$3`: Any? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        return owner.process(null, null, null, null, null, this)
    }

}
