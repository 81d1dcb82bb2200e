/*
 * Holds the state of a suspended fetchVisitorInfo call on ChatRemoteRepositoryImpl. Each resume
 * stores the result, sets the sign bit of label and calls fetchVisitorInfo again with 0L and null.
 * A suspension marker is returned as is, and any other outcome is wrapped in SiqResult.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("ClassNaming")
public class `ResultContinuation$3`(
    private val `this$0`: ChatRemoteRepositoryImpl,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {
    /**
     * Keeps the latest resume result, starting as success(null).
     */
    private var result: Result<Any?> = Result.success(null)

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        val outcome = `this$0`.fetchVisitorInfo(0L, null, this)
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return SiqResult(outcome)
    }
}
