/*
 * Continuation that resumes a suspended RequestResponseLogger.appendResponseBody call with itself,
 * keeping two saved locals, the resume label and the latest result between suspensions.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ChainedContinuation(
    private val logger: RequestResponseLogger,
    continuation: Continuation<Any?>?
): ContinuationImpl(continuation) {
    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return logger.appendResponseBody(null, this)
    }
}
