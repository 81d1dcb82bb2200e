/*
 * Continuation for the suspending process call. On resume it stores the result, sets the sign bit
 * of label to mark the call as resumed, and re-enters process with placeholder arguments.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CoroutineStateMachine(completion: Continuation<CoroutineStateMachine>?) : ContinuationImpl(completion as Continuation<Any?>?) {
    @JvmField
    public var savedValue: Any? = null
    @JvmField
    public var label: Int = 0
    @JvmField
    public var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return process(null as Context1?, null as GenericData?, 0.toLong(), this)
    }
}
