package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Registers [priority] as the current intent in [cache], then runs [operation] while holding the
 * cache's lock.
 *
 * @param priority The priority of this request.
 * @param cache The shared intent slot and lock.
 * @param operation The block to execute once the lock is acquired.
 * @return The result of the [operation].
 */
internal suspend fun <T> CoroutineScope.priorityBlockCoroutine(
    priority: InputMode, cache: PriorityCache, operation: suspend () -> T,
): T {
    // Throws NullPointerException when the context has no Job.
    val job = coroutineContext[Job]!!
    val myIntent = PriorityEntry(priority, job)

    // The intent is registered before waiting for the lock.
    PriorityCache.registerIntent(cache, myIntent)

    val lock = cache.lock

    // The intent is cleared before unlocking; the compare-and-set leaves a newer intent alone.
    lock.lock()
    try {
        try {
            return operation()
        } finally {
            // Cleanup: only remove the intent if it is still ours.
            cache.currentIntent.compareAndSet(myIntent, null)
        }
    } finally {
        lock.unlock(null)
    }
}
