// ContinuationImpl is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResultContinuation8(
    private val parent: TagsRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(
    completion
) {
    var result: Any? = null
    var label: Int = 0
    /**
     * Holds a value across suspensions, with i0 to i2 as integer slots.
     */
    var l0: Any? = null
    var i0 = 0
    var i1 = 0
    var i2 = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        // Sets the sign bit of label while preserving its other bits.
        label = label or Int.Companion.MIN_VALUE
        // The local result shadows the field, which keeps the resumed value stored above.
        val result = parent.fetchTagDetails(null, this)
        // The suspension marker is returned as is; wrapping it would hide the suspension from the
        // caller.
        if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result
        }
        // Any completed value from fetchTagDetails is wrapped in SiqResult.
        return SiqResult<Any?>(result)
    }
}
