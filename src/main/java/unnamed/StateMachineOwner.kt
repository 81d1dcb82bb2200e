/*
 * Runs process only while the completable is incomplete, checking before and again after taking
 * the awaiter lock.
 */
package unnamed

abstract class StateMachineOwner {

    val awaiter = TransitionAwaiter()
    val completable = createCompletable()

    abstract suspend fun process()

    suspend fun runOnce() {
        if (completable.isCompleted()) return

        awaiter.lock()
        try {
            // A throwing process skips resume, and finally still unlocks.
            if (!completable.isCompleted()) {
                process()
                completable.resume(Unit)
            }
        } finally {
            awaiter.unlock(null)
        }
    }
}
