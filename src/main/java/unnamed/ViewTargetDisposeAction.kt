/*
 * Tears down the request delegate held by the tracker. It cancels the delegate's job, then
 * unregisters the target and the delegate itself from the lifecycle. Finally it clears the
 * tracker's reference, which it does even when no delegate was set.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ViewTargetDisposeAction(
    private val tracker: ViewRequestTracker
) {
    suspend operator fun invoke(ignored: CoroutineScope) {
        val delegate = tracker.requestDelegate
        if (delegate != null) {
            val lifecycle = delegate.lifecycle
            delegate.job.cancel(null)
            val target = delegate.target
            if (target != null) {
                lifecycle.removeObserver(target)
            }
            lifecycle.removeObserver(delegate)
        }
        tracker.requestDelegate = null
    }
}
