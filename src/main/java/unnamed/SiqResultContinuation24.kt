/*
 * Resumes fetchWidgets after a suspension. invokeSuspend stores the incoming result, sets the high
 * bit of label, and calls fetchWidgets again with zero and null arguments, passing itself as the
 * continuation. The long field, the three object fields and label make up that call's saved state.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of WidgetsFetchUseCase.fetchWidgets, holding its saved locals between suspensions.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class SiqResultContinuation(
    private val useCase: WidgetsFetchUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var `J$0`: Long = 0L
    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var `L$2`: Any? = null
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the resumption so fetchWidgets continues from its saved state.
        label = label or Int.MIN_VALUE
        val outcome = useCase.fetchWidgets(0L, null, null, null, this)
        // If fetchWidgets suspends again, the marker is passed up unchanged; any other outcome is
        // boxed as a SiqResult.
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return SiqResult.box_impl(outcome)
    }
}
