package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Runs [block] on a [QueuedDispatcher] whose queue is driven by a [LifecycleDispatchObserver] for
 * this lifecycle and [minState]. The observer is detached once [block] finishes or fails.
 *
 * Throws [IllegalStateException] when the calling coroutine has no parent job.
 */
internal suspend fun <T> Lifecycle.whenStateAtLeast(
    minState: LifecycleState,
    block: suspend CoroutineScope.() -> T,
): T {
    return coroutineScope {
        val parentJob = coroutineContext[Job]
            ?: throw IllegalStateException("when[State] methods should have a parent job")
        // A fresh dispatcher per call; its queue is handed to the observer.
        val dispatcher = QueuedDispatcher()
        val qm = LifecycleDispatchObserver(this@whenStateAtLeast, minState, dispatcher.queue, parentJob)

        try {
            withContext(dispatcher, block)
        } finally {
            // In finally so the observer is detached on normal return, exception or cancellation.
            qm.detach()
        }
    }
}
