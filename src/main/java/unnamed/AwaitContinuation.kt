/*
 * Single-slot handoff between one waiting coroutine and one result producer, coordinated by
 * compare-and-set on state. state is null when empty, holds the waiting continuation once
 * getResult suspends, or holds a stored value or Throwable when resumeWith comes first. getResult
 * takes a stored result or parks its caller and registers a JobCancellationHandler for the
 * caller's job. resumeWith resumes the parked caller or stores the result, and cancel and
 * cancelIfJob push failures through the same slot.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resumeWithException

internal class AwaitContinuation : Continuation<Any?> {
    /**
     * Reads the context of the parked continuation while one is stored, and falls back to
     * EmptyCoroutineContext otherwise.
     */
    override val context: CoroutineContext get() = (state as? Continuation<*>)?.context ?: EmptyCoroutineContext

    @Volatile
    private var state: Any? = null
    @Volatile
    private var jobCancellationHandler: Any? = null

    /**
     * The failure goes through resumeWith first; getAndSet then detaches the handler so only one
     * caller disposes it.
     */
    fun cancel(cause: Throwable) {
        resumeWithException(cause)
        (jobCancellationHandlerUpdater.getAndSet(this, null) as JobCancellationHandler?)?.dispose()
    }

    fun getResult(continuation: Continuation<*>): Any? {
        while (true) {
            val state = this.state
            if (state == null) {
                // Losing this race means a result or another waiter arrived, so the loop rereads
                // state.
                if (stateUpdater.compareAndSet(this, null, continuation)) {
                    val job = continuation.context[JobKey]
                    // The handler is replaced only when it watches a different job than the new
                    // waiter's.
                    if ((jobCancellationHandler as JobCancellationHandler?)?.jobWatchedFor !== job) {
                        if (job !== null) {
                            val newCancellationHandler = JobCancellationHandler(this, job)
                            while (true) {
                                val curCancellationHandler = jobCancellationHandler as JobCancellationHandler?
                                if (curCancellationHandler?.jobWatchedFor === job)
                                    break
                                // On success the previous handler is disposed; if a handler for
                                // the same job appears meanwhile, the loop breaks and the unused
                                // new one is disposed.
                                if (jobCancellationHandlerUpdater.compareAndSet(this, curCancellationHandler, newCancellationHandler)) {
                                    curCancellationHandler?.dispose()
                                    return COROUTINE_SUSPENDED
                                }
                            }
                            newCancellationHandler.dispose()
                        } else {
                            (jobCancellationHandlerUpdater.getAndSet(this, null) as JobCancellationHandler?)?.dispose()
                        }
                    }
                    return COROUTINE_SUSPENDED
                }
                continue
            }
            // Taking the result resets the slot to null, so the next getResult suspends again.
            if (stateUpdater.compareAndSet(this, state, null)) {
                if (state is Throwable) throw state
                return state
            }
        }
    }

    override fun resumeWith(result: Result<Any?>) {
        while (true) {
            val suspensionState = this.state
            // A waiting continuation is handed the result; otherwise the value or failure is stored for getResult
            val newState = if (suspensionState == null) {
                result.exceptionOrNull() ?: result.getOrThrow()
            } else if (suspensionState !is Continuation<*>) {
                return
            } else {
                null
            }
            // Only one of several racing resumes wins this swap and delivers to the waiter.
            if (stateUpdater.compareAndSet(this, suspensionState, newState)) {
                if (suspensionState is Continuation<*>) {
                    @Suppress("UNCHECKED_CAST")
                    (suspensionState as Continuation<Any?>).resumeWith(result)
                }
                return
            }
        }
    }

    internal companion object {
        @JvmField
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(AwaitContinuation::class.java, Any::class.java, "state")

        @JvmField
        val jobCancellationHandlerUpdater =
            AtomicReferenceFieldUpdater.newUpdater(AwaitContinuation::class.java, Any::class.java, "jobCancellationHandler")

        @JvmStatic
        fun cancelIfJob(awaitContinuation: AwaitContinuation, job: Job, e: Throwable) {
            while (true) {
                val state = awaitContinuation.state
                // Only a parked continuation whose job is exactly this job is failed.
                if (state !is Continuation<*> || state.context[JobKey] !== job)
                    return
                if (stateUpdater.compareAndSet(awaitContinuation, state, null)) {
                    state.resumeWithException(e)
                    return
                }
            }
        }
    }
}
