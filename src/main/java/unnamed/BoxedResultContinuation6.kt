/*
 * Drives resumption of a suspended owner.fetch call: each invokeSuspend stores the incoming
 * result, marks label, and calls fetch again with this object as its continuation, so fetch can
 * read back savedFirst, savedSecond and savedTime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.ContinuationImpl

class BoxedResultContinuation6(private val owner: ResultFetcher, continuation: Continuation<in BoxedResultContinuation6>) : ContinuationImpl(continuation as Continuation<Any?>) {

    public var savedTime: Long = 0L

    public var savedSecond: Any? = null

    public var savedFirst: Any? = null

    var label: Int = 0

    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any?
    {
        this.result = result

        label = label or Int.MIN_VALUE
        val outcome = owner.fetch(0L, null, null, this)

        // A finished value is boxed as SiqResult; the suspension marker passes through unchanged.
        return if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) outcome else SiqResult.box_impl(outcome)
    }
}
