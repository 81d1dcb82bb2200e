/*
 * Holds three locals and the resume point of AppGlobals.getInfo while it is suspended.
 * invokeSuspend records the result, sets the sign bit of label to mark a resume, and calls getInfo
 * again with this same state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [AppGlobals.getInfo]. */
class ZCallContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    @JvmField var `L$0`: Any? = null
    @JvmField var `L$1`: Any? = null
    @JvmField var `L$2`: Any? = null
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return AppGlobals.getInfo(null, null, this)
    }
}
