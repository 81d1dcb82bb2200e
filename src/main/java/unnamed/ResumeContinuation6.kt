/*
 * Resumes a suspended MessageRemoteDataSource.request call: invokeSuspend stores the incoming
 * result, flags label and calls request again with itself as the continuation. The file-level
 * suppression permits extending the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation6(
    private val holder: MessageRemoteDataSource,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as resumed before re-entering the request
        label = label or Integer.MIN_VALUE
        // Only this continuation carries state here; every other argument is null or false.
        return holder.request(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            false,
            null,
            this,
        )
    }
}
