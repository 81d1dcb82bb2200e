/*
 * Runs a block under the mutex after claiming the shared state slot. A request of equal or higher
 * priority cancels the current holder's job; a lower one throws CancellationException.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

internal suspend fun <T> PriorityMutex.mutate(
    priority: InputMode,
    block: suspend () -> T
): T = coroutineScope {
    val newRequest = MutationRequest(priority, coroutineContext[Job]!!)
    while (true) {
        val current = state.get()
        if (current != null && newRequest.priority < current.priority) {
            throw CancellationException("Current mutation had a higher priority")
        }

        if (state.compareAndSet(current, newRequest)) {
            current?.job?.cancel()
            break
        }
    }

    mutex.lock()

    try {
        block()
    } finally {
        // The slot is cleared only while it still holds this request, so a newer claimant stays in
        // place.
        do {
            if (state.compareAndSet(newRequest, null)) {
                break
            }
        } while (state.get() == newRequest)

        mutex.unlock()
    }
}
