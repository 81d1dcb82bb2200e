/*
 * Bridges several callback interfaces to one suspended coroutine, resuming its
 * CancellableContinuation with the result or the error.
 */
package unnamed

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

public class ResultContinuationCallback(
    private val continuation: CancellableContinuation<Any?>,
) : CredentialCallback<CallbackError>, ResponseCallback<Any?>, AuthTokenResultHandler<Void?> {

    /**
     * The isActive check keeps a cancelled or already resumed continuation from being resumed
     * again.
     */
    override fun onError(e: CallbackError) {
        if (continuation.isActive) {
            continuation.resumeWithException(e)
        }
    }

    override fun onSuccess(response: Map<*, *>) {
        if (continuation.isActive) {
            continuation.resume(response)
        }
    }

    /**
     * Resumes with the throwable without checking isActive.
     */
    override fun onFailure(call: Call2<Any?>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResult(result: Void?) {
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }

    /**
     * Only a successful raw response with a non-null body resumes normally; any unsuccessful
     * response becomes an HttpException.
     */
    override fun onResponse(call: Call2<Any?>, response: ApiResult<Any?>) {
        if (response.rawResponse.isSuccessful) {
            val body = response.body
            if (body == null) {
                // The RequestInvocation tag supplies the service and method names for the error
                // message; the non-null assertion throws if the request lacks that tag.
                val invocation = call.request().tag(RequestInvocation::class.java)!!
                val service = invocation.service
                val method = invocation.method
                val e = KotlinNullPointerException(
                    "Response from " +
                        service.getName() + '.' + method.getName() +
                        " was null but response body type was declared as non-null",
                )
                continuation.resumeWithException(e)
            } else {
                continuation.resume(body)
            }
        } else {
            continuation.resumeWithException(HttpException(response))
        }
    }
}
