/*
 * Continuation for CaseInsensitiveMatchFlow.emit. Resuming records the result, sets the sign bit
 * of label, and calls emit again with a null value and itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation43(
    private val outer: CaseInsensitiveMatchFlow,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var savedValue: Any? = null
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return outer.emit(null as Any?, this)
    }
}
