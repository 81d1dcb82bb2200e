/*
 * Reports the error to the callback as a failure result; a null callback yields null.
 */
package unnamed

class FailureCallback(private val callback: ResultCallback?, private val error: ResultError) : suspend () -> Unit? {
    override suspend fun invoke() = callback?.onComplete(CallbackResult.Companion.failure(error))
}
