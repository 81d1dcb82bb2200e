/*
 * Continuation for ChatRemoteRepository.updateLanguage: on resume it records the result, sets the
 * high bit of label and re-enters updateLanguage with itself, passing null and zero for the other
 * arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RepositoryContinuation(
    private val repository: ChatRemoteRepository, completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var i0 = 0
    var i1 = 0
    var i2 = 0
    var j0: Long = 0
    var label = 0
    var result: Any? = null
    var l0: Any? = null
    var l1: Any? = null
    var l2: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the continuation as resumed before re-entering the suspend function
        this.label = this.label or Int.MIN_VALUE
        val o = repository.updateLanguage(null, 0L, null, this)
        // A suspension is passed straight up; any other value is boxed as a SiqResult before
        // returning.
        if (o == COROUTINE_SUSPENDED) return o
        return SiqResult.box_impl(o)
    }
}
