/*
 * Resumes BackgroundDataChecker.checkBackgroundData after a suspension: it keeps the delivered
 * result in result, sets label's sign bit, and calls checkBackgroundData again with a null first
 * argument and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DSuspendContinuation(
    @JvmField val owner: BackgroundDataChecker,
    completion: Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    @JvmField var state: Any? = null
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return owner.checkBackgroundData(null, this as Continuation<NotificationTroubleshootTaskStatus>)
    }
}
