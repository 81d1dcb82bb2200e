/*
 * Uses gate state shared with other code: waiters holds suspended callers and is guarded by
 * mutex.lock.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds every call back until [mutex] is open, then forwards it to [delegate].
 */
class MutexContextElement(
    @JvmField val delegate: SuspendableElement
) : SuspendableElement {

    override val key: CoroutineContext.Key<*>
        get() = SuspendableElementKey

    @JvmField
    val mutex = Gate()

    override suspend fun <T> runSuspended(block: suspend () -> T?): T? {
        if (mutex.isOpen()) {
            return delegate.runSuspended(block)
        }
        // The caller parks as a waiter until its continuation is resumed. On cancellation,
        // WaiterCancellationHandler gets both the gate and the continuation.
        suspendCancellableCoroutine<Unit> {
            synchronized(mutex.lock) {
                mutex.waiters.add(it)
            }
            it.invokeOnCancellation(
                WaiterCancellationHandler(mutex, it)
            )
        }
        return delegate.runSuspended(block)
    }
}
