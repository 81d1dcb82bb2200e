/*
 * Suspension state for a collect call on a CollectingFlow: on resume it stores the incoming
 * result, sets the sign bit of label and re-enters collect with itself, so execution continues
 * from the saved label.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectContinuation4(
    private val `$this_collect`: CollectingFlow<*>,
    completion: Continuation<in CollectContinuation4>?,
) : ContinuationImpl(completion as Continuation<Any?>?) {

    var result: Any? = null
    var label = 0
    var savedValue: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return `$this_collect`.collect(null, this)
    }
}
