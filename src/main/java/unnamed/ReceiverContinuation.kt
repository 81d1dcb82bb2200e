/*
 * Holds the suspended state of EventReceiver.receive between resumptions: one saved local in L$0,
 * the resume point in label and the resumed value in result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ReceiverContinuation(
    @JvmField val `this$0`: EventReceiver,
    continuation: Continuation<*>?
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    @JvmField var `L$0`: Any? = null
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        // Keeps the raw resumed value for the suspend function to read.
        this.result = obj.value
        // The sign bit flags a resumption, so receive can recognise this object as its own
        // continuation instead of creating a new one.
        this.label = this.label or Int.MIN_VALUE
        return `this$0`.receive(null, this)
    }
}
