/*
 * Holds the resumed value and a label for `ResourceCache.resolve`, and on each resume it re-enters
 * `resolve` with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumableContinuation2(
    @JvmField val owner: ResourceCache,
    completion: Continuation<in ResumableContinuation2>?
) : ContinuationImpl(completion as Continuation<Any?>?) {
    @JvmField
    var `L$0`: Any? = null

    @JvmField
    var `L$1`: Any? = null

    @JvmField
    var `Z$0` = false

    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        result = obj.value
        // The sign bit is set on `label` before re-entry, and `resolve` receives null for its
        // other three arguments.
        label = label or Int.MIN_VALUE
        return owner.resolve(null, null, null, this)
    }
}
