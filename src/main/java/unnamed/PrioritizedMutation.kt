/*
 * Runs block under a mutex; a new call cancels the running one unless the running one has a higher
 * priority, in which case the new call throws.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock

internal suspend fun <T> CoroutineScope.runPrioritized(
    priority: MutationPriority,
    stateHolder: AtomicHolder,
    block: suspend () -> T
): T {
    // Requires a Job in the coroutine context; without one, the !! throws.
    val mutation = PrioritizedMutation(priority, coroutineContext[Job]!!)
    while (true) {
        val oldMutation = stateHolder.ref.get()
        if (oldMutation != null && mutation.priority < oldMutation.priority) {
            throw CancellationException("Current mutation had a higher priority")
        }
        // A failed compare-and-set means another caller swapped the reference first, so the loop
        // re-reads it and checks again. The old job is cancelled only after the swap succeeds.
        if (stateHolder.ref.compareAndSet(oldMutation, mutation)) {
            oldMutation?.job?.cancel()
            break
        }
    }
    // The lock makes the new block wait until the cancelled block has left.
    return stateHolder.mutex.withLock {
        try {
            block()
        } finally {
            // clear the current mutation only if no other mutation has replaced it
            stateHolder.ref.compareAndSet(mutation, null)
        }
    }
}
