/*
 * Resumes the continuation successfully with the data of each delivered result.
 */
package unnamed

import kotlin.Result

class ContinuationResumeCallback(continuation: jy1<Any?>) : ResultCallback4 {
    @JvmField val continuation: jy1<Any?>
init {
    this.continuation = continuation
}
override fun onResult(result: Result2) {
    continuation.resumeWith(Result.success(result.data()))
}
}
