/*
 * Resumes a coroutine continuation when a future finishes, turning the future's outcome into a
 * success, a failure or a call to g. The two constructors differ only in argument order. That
 * order selects the mode: (continuation, future) gives kind 0, and (future, continuation) gives
 * kind 1.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

internal class FutureCompletionTask private constructor(
    val kind: Int,
    val continuation: jy1<Any?>,
    val future: FutureResult<*>,
) : Runnable {

    constructor(continuation: jy1<Any?>, future: FutureResult<*>) : this(0, continuation, future)

    constructor(future: FutureResult<*>, continuation: jy1<Any?>) : this(1, continuation, future)

    // Kind 0 resumes with whatever the future yields; kind 1 first checks whether it was cancelled.
    override fun run() {
        val fut = future
        val cont = continuation
        when (kind) {
            0 -> {
                try {
                    cont.resumeWith(Result.success(fut.get()))
                } catch (e: Throwable) {
                    // On failure, the underlying cause is reported when e wraps one, and e itself
                    // otherwise.
                    val cause = e.cause ?: e
                    if (e is CancellationException) {
                        cont.g(cause)
                    } else {
                        cont.resumeWith(Result.failure(cause))
                    }
                }
            }
            else -> {
                // Cancellation is checked before the result is read, so a cancelled future reaches
                // g with null instead of a value.
                if (fut.isCancelled) {
                    cont.g(null)
                } else {
                    try {
                        cont.resumeWith(Result.success(ItemQueue.resultOf(fut)))
                    } catch (e: ExecutionException) {
                        val cause = e.cause ?: throw KotlinNullPointerException()
                        cont.resumeWith(Result.failure(cause))
                    }
                }
            }
        }
    }
}
