@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for [CallNotificationManager.handle].
 */
class DelegatedResumeContinuation(
    private val owner: CallNotificationManager,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var label: Int = 0
    var result: Any? = null
    var l0: Any? = null
    var l1: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keep the raw value, as the owner reads it back directly
        this.result = result.value
        this.label = label or Integer.MIN_VALUE
        // The result of handle is returned as is, without wrapping.
        return CallNotificationManager.handle(this.owner, null, this)
    }
}
