/*
 * Resumes a continuation from the state stored in a dispatched task. The state becomes a failure
 * if it holds an exceptional result, otherwise a success. In mode, the delegate is treated as a
 * `DispatchedContinuation`: its thread-context elements are installed around the resume and
 * restored afterwards. Otherwise the delegate is resumed directly.
 */
package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

internal fun <T> DispatchedTask<T>.resume(delegate: Continuation<T>, useMode: Boolean) {
    // `takeState` is called once; the same state object feeds both the exception check and the
    // success value.
    val state = takeState()
    val exception = getExceptionalResult(state)

    val result = if (exception != null) {
        Result.failure(exception)
    } else {
        Result.success(getSuccessfulResult<T>(state))
    }
    if (useMode) {
        // The cast throws if mode is requested with any other kind of continuation.
        val dispatchedContinuation = delegate as DispatchedContinuation<T>
        val continuation: Continuation<T> = dispatchedContinuation.continuation
        val context: CoroutineContext = continuation.context
        val oldValue: Any? = updateThreadContext(context, dispatchedContinuation.countOrElement)
        // An undispatched completion is looked up only when thread elements were actually
        // installed.
        val undispatchedCompletion: UndispatchedCoroutine<*>? = if (oldValue !== NO_THREAD_ELEMENTS) continuation.updateUndispatchedCompletion(context, oldValue) else null

        try {
            continuation.resumeWith(result)
        } finally {
            // The `finally` block restores the context even if `resumeWith` throws. When an
            // undispatched coroutine is present, it decides through `clearThreadContext` whether
            // the restore happens here.
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    } else
        delegate.resumeWith(result)
}
