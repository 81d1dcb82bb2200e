@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectContinuation6(
    private val owner: ConnectionState2,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var saved0: Any? = null
    var saved1: Any? = null
    var saved2: Any? = null
    var saved3: Any? = null
    var saved4: Any? = null
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells collect() that this continuation is being resumed
        this.label = label or Int.MIN_VALUE
        return owner.collect(null, this)
    }
}
