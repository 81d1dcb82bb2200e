package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SiqResultContinuation6(
    private val repository: OperatorMessageRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    // Locals kept across suspension points
    var `I$0`: Int = 0
    var `I$1`: Int = 0
    var `I$2`: Int = 0
    var `J$0`: Long = 0
    var `L$0`: Any? = null

    // Stores the result of the previous suspension point
    var result: Any? = null

    // Tracks the current state of the coroutine
    var label: Int = 0

    /**
     * Every resume calls fetchOperator again with 0L and null. The I$, J$ and L$ fields are not
     * read here.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        val fetchOperatorResult = repository.fetchOperator(0L, null, this)
        // The suspension marker is returned unwrapped so the caller suspends too. Only a finished
        // value is boxed as SiqResult.
        if (fetchOperatorResult === COROUTINE_SUSPENDED) {
            return fetchOperatorResult
        }
        return SiqResult.box_impl(fetchOperatorResult)
    }
}
