/*
 * Runs LockedCallBlock through CoroutineLauncher in an empty coroutine context while holding the
 * lock. acquire is called before the try, so a failed acquire never triggers release, and the
 * finally block frees the lock even when the call throws.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext

class LockedSuspendCall(
    val session: SessionHolder,
    val repository: ImageOptions,
    val lock: LockHandle,
    val scope: ScopeHolder2
) : SuspendingCallable {
    suspend fun runLocked(): CallResult {
        lock.acquire()
        try {
            val source = LockedCallBlock(this)
            return CoroutineLauncher.runInContext(EmptyCoroutineContext, BlockingCallLambda(source, null)) as CallResult
        } finally {
            lock.release()
        }
    }
}
