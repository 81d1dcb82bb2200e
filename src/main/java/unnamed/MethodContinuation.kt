/*
 * Holds resume state for owner.readMessage2. On resume it saves the incoming result, sets the sign
 * bit of label and calls readMessage2 again, passing null for the first two arguments and itself
 * as the continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MethodContinuation(
    val owner: MessageSender3,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null

    var label: Int = 0
    var l0: Any? = null
    var l1: Any? = null
    var l2: Any? = null
    var l3: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return owner.readMessage2(null, null, this)
    }
}
