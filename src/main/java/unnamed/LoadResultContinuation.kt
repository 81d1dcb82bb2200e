/*
 * Two continuations that restart a suspending call when resumed: one reruns searchTags with
 * all-null arguments, and the other reruns load with zero and null arguments. Each stores the
 * resume result and sets the sign bit of label. It then either passes the suspension marker up or
 * wraps the finished value as a SiqResult.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.intrinsics.CoroutineSingletons

internal class LoadResultContinuation(
    private val tagsSearchService: TagsSearchService,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var `L$2`: Any? = null
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as a resumption of the suspended call
        label = label or Int.MIN_VALUE

        val searchResult = tagsSearchService.searchTags(null, null, null, this)
        return if (searchResult === COROUTINE_SUSPENDED) {
            searchResult
        } else {
            SiqResult.box_impl(searchResult)
        }
    }
}

// Was LoadResultContinuation.2.kt's LoadResultContinuation (another declaration of the same name).
public class ResultLoaderContinuation(public val owner: ResultLoader, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    public var saved0: Any? = null
    public var saved1: Any? = null
    public var saved2: Any? = null
    public var saved3: Any? = null
    public var saved4: Any? = null
    public var savedLong: Long = 0L
    public var label: Int = 0
    public var result: Any? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // Unlike the class above, only the raw value of the result is kept, so a failure is stored
        // as its wrapped failure object rather than as a Result.
        result = `$result`.value
        label = label or Int.MIN_VALUE
        val object0 = owner.load(0L, null, null, null, null, null, this)
        if (object0 === CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object0
        }
        return SiqResult(object0)
    }
}
