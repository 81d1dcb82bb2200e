/*
 * Continuation that, when resumed, saves the result, marks label as a resumption and calls
 * fetchPortalViews again with itself. A suspension marker goes straight back to the caller; any
 * other value is boxed into a SiqResult.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PortalViewsContinuation : ContinuationImpl {
    private val owner: PortalViewsFetcher
    var label: Int = 0
    /**
     * Holds the latest resume result for the resumed call; it starts as a success of null.
     */
    var result: Result<Any?> = Result.success(null)

    constructor(owner: PortalViewsFetcher, continuation: Continuation<Any?>?) : super(continuation) {
        this.owner = owner
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as a resumption of the suspended call
        label = label or Int.MIN_VALUE
        val portalViews = owner.fetchPortalViews(this)
        return if (portalViews === COROUTINE_SUSPENDED) {
            portalViews
        } else {
            SiqResult.box_impl(portalViews)
        }
    }
}
