/*
 * Adapts three callback styles onto one suspended coroutine: Retrofit `Callback`, `ResultListener`
 * and Play services `OnCompleteListener`. Whichever callback fires resumes the continuation with a
 * success value or a failure, so a suspending wrapper can await any of these APIs.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ContinuationResultCallback(private val continuation: CancellableContinuation<Any?>): Callback<Any?>, ResultListener<Any?>, OnCompleteListener<Any?> {

    override fun onResult(result: Response2) {
        // Returns without resuming once the continuation has completed or been cancelled, so a
        // late callback is dropped.
        if (!continuation.isActive) {
            return
        }
        continuation.resumeWith(Result.success(result))
    }

    /**
     * The `TypedException` is delivered to the waiting coroutine as a failure, with the same
     * active check.
     */
    override fun onSuccess(e: TypedException) {
        if (!continuation.isActive) {
            return
        }
        continuation.resumeWith(Result.failure(e))
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // Non-2xx responses become an `HttpException` that carries the response. A successful
        // response may still resume with a null body.
        if(response.isSuccessful) continuation.resumeWith(Result.success(response.body()))
        else continuation.resumeWith(Result.failure(HttpException(response)))
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }

    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        if(exception == null) {
            // A cancelled task with no exception cancels the continuation instead of resuming it
            // with a value.
            if(task.isCanceled) {
                continuation.cancel()
                return
            } else {
                continuation.resumeWith(Result.success(task.result))
            }
        }
        else continuation.resumeWith(Result.failure(exception))
    }
}
