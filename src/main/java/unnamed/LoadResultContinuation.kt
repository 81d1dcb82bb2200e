@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LoadResultContinuation(
    private val tagsSearchService: TagsSearchService,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var `L$2`: Any? = null
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    /**
     * Re-enters searchTags with null arguments and this continuation; the stored result is what it
     * reads on resumption.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as a resumption of the suspended call
        label = label or Int.MIN_VALUE

        val searchResult = tagsSearchService.searchTags(null, null, null, this)
        // The suspension marker is passed up unchanged; any other value is wrapped back into a
        // SiqResult.
        return if (searchResult === COROUTINE_SUSPENDED) {
            searchResult
        } else {
            SiqResult.box_impl(searchResult)
        }
    }
}
