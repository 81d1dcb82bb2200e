/*
 * Keeps EventCollector.emit's locals (saved fields, savedInt) and its resume point (label) while
 * emit is suspended. On resume it stores the result, flags label and calls emit again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class EmitContinuation(public val owner: EventCollector, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    public var saved0: Any? = null
    public var saved1: Any? = null
    public var saved2: Any? = null
    public var saved3: Any? = null
    public var savedInt: Int = 0
    public var label: Int = 0
    public var result: Any? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`.value
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
