package unnamed

import java.util.concurrent.CancellationException

/**
 * Enforces that only a single writer can mutate the state within [block] at any given time.
 */
fun priorityMutation(
    priority: MutationPriority,
    mutatePriorityMutex: PriorityMutex,
    block: suspend () -> Any?
): suspend (ScopeHandle) -> Any? = { scope ->
    val newMutation = ActiveMutation(priority, scope.coroutineContext[JobContextKey]!!)
    // If the current mutation has a higher priority, fail this one; otherwise cancel the current one.
    while (true) {
        val oldMutation = mutatePriorityMutex.current.get()
        // Only a strictly lower priority throws. An equal priority replaces the current mutation.
        if (oldMutation != null && newMutation.priority < oldMutation.priority) {
            throw CancellationException("Current mutation had a higher priority")
        }
        // If another mutation swapped in meanwhile, the loop retries. Only the winner cancels the
        // job it displaced, so each old mutation is cancelled once.
        if (mutatePriorityMutex.current.compareAndSet(oldMutation, newMutation)) {
            oldMutation?.job?.cancel(InterruptedMutationException())
            break
        }
    }
    mutatePriorityMutex.mutex.lock()
    try {
        try {
            block()
        } finally {
            // Clear the current mutation only if it is still this one.
            mutatePriorityMutex.current.compareAndSet(newMutation, null)
        }
    } finally {
        mutatePriorityMutex.mutex.unlock(null)
    }
}
