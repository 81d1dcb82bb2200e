/*
 * Base task that resumes a continuation on whichever thread runs it. run installs the
 * continuation's thread context and takes the state supplied by the subclass through takeState. It
 * then resumes the continuation with a cancellation, the exceptional result or the successful
 * result, and afterwards restores the context. Subclasses provide delegate, which run casts to
 * DispatchedContinuation, and may override how a state splits into an exception and a value. Any
 * throwable that escapes this path is passed to the context's exception handler through
 * handleFatalException rather than rethrown.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

abstract class DispatchedTask(
    @JvmField var resumeMode: Int
) : SchedulerTask(0L, false) {

    abstract val delegate: Continuation<Any?>

    abstract fun takeState(): Any?

    open fun onCancellation(cause: CancellationException) {}

    open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? CompletedExceptionallyState)?.cause

    open fun getSuccessfulResult(state: Any?): Any? = state

    fun handleFatalException(exception: Throwable) {
        val reason = FatalCoroutineError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            exception
        )
        CoroutineExceptionHandlers.handleCoroutineException(this.delegate.context, reason)
    }

    final override fun run() {
        try {
            val dispatched = delegate as DispatchedContinuation
            val continuation = dispatched.continuation
            val countOrElement = dispatched.countOrElement
            val context = continuation.context
            val oldValue = ThreadContexts.updateThreadContext(context, countOrElement)
            val undispatchedCompletion = if (oldValue !== ThreadContexts.NO_THREAD_ELEMENTS) {
                UndispatchedCompletions.updateUndispatchedCompletion(continuation, context, oldValue)
            } else {
                null
            }
            try {
                val jobContext = continuation.context
                val state = takeState()
                val exception = getExceptionalResult(state)
                var job: CoroutineJob? = null
                // Only cancellable resume modes look at the job
                if (exception == null && (resumeMode == 1 || resumeMode == 2)) {
                    job = jobContext[JobKey.INSTANCE] as CoroutineJob?
                }
                // An inactive job wins over a successful state: onCancellation sees the job's
                // cancellation exception first, and then the continuation fails with it. For
                // example, resumeMode 1 with a cancelled job resumes with failure even though
                // state held a value.
                if (job != null && !job.isActive()) {
                    val cause = job.getCancellationException()
                    onCancellation(cause)
                    continuation.resumeWith(Result.failure(cause))
                } else if (exception != null) {
                    continuation.resumeWith(Result.failure(exception))
                } else {
                    continuation.resumeWith(Result.success(getSuccessfulResult(state)))
                }
            } catch (e: Throwable) {
                // The context is restored only when there is no undispatched completion or
                // clearThreadContext returns true. The same check runs on the normal path below.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContexts.restoreThreadContext(context, oldValue)
                }
                throw e
            }
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                ThreadContexts.restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            handleFatalException(e)
        }
    }
}
