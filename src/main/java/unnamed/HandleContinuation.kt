/*
 * Keeps PairHandler.handle's locals and resume point while handle is suspended. On resume it
 * stores the result, flags label and calls handle again with null arguments and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class HandleContinuation(public val owner: PairHandler, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    public var saved0: Any? = null
    public var saved1: Any? = null
    public var saved2: Any? = null
    public var label: Int = 0
    public var result: Any? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`.value
        label = label or Int.MIN_VALUE
        return owner.handle(null, null, this)
    }
}
