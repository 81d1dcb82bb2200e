/*
 * The continuation for imageLoader.execute. When it resumes, it stores the result, sets the top
 * bit of label, and calls execute again with null arguments and itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingContinuation(private val imageLoader: ImageLoader, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return imageLoader.execute(null, null, this)
    }
}
