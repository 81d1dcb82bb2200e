package unnamed

/**
 * Runs [block] on [receiver] while holding the cache's lock.
 *
 * The algorithm:
 *   1. Register a PriorityEntry(priority, callerJob) with the cache.
 *   2. Acquire the lock.
 *   3. Run the block.
 *   4. In finally: CAS-spin to null the PriorityEntry slot (only if it still holds
 *      *this* entry — preserving any newer waiter), then unlock.
 */
internal class WithPriorityLambda(
    private val priority: InputMode,
    private val priorityCache: PriorityCache,
    private val block: suspend (Any?) -> Any?,
    private val receiver: Any?
) : suspend (WorkScope) -> Any? {
    override suspend fun invoke(scope: WorkScope): Any? {
        // Needs a TaskJobKey element in the coroutine context; without one the !! throws before
        // anything is registered.
        val entry = PriorityEntry(priority, scope.coroutineContext[TaskJobKey]!!)
        priorityCache.register(entry)
        val lock = priorityCache.audioMutexFlag
        lock.lock()
        try {
            return block(receiver)
        } finally {
            val slot = priorityCache.privateAudioSlot
            // Clears the slot only while it still holds this entry, so a newer waiter's entry
            // stays. It retries only when the CAS fails on this entry.
            while (!slot.compareAndSet(entry, null) && slot.get() === entry) { /* keep trying */ }
            lock.unlock(null)
        }
    }
}
