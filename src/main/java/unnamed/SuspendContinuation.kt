/*
 * Resumes a suspended MessageRemoteDataSource.load call: invokeSuspend stores the result, sets a
 * flag on label and calls load again with itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation(
    private val outer: MessageRemoteDataSource,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = (label or 0x80000000.toInt())
        return outer.load(null, null, this)
    }

}
