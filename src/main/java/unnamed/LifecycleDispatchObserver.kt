/*
 * Binds a dispatch queue to a lifecycle. On construction it either registers its observer or, if
 * the lifecycle is already destroyed, cancels the parent job and detaches right away.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException

class LifecycleDispatchObserver(
    val lifecycle: LifecycleHost,
    val minState: LifecycleState,
    val dispatchQueue: LifecycleTaskQueue,
    parentJob: CoroutineJob
) {

    val observer = LifecycleEventHandler(2, this, parentJob)

    init {
        if (lifecycle.currentState() === LifecycleState.DESTROYED) {
            parentJob.cancel(null as CancellationException?)
            detach()
        } else {
            lifecycle.addObserver(observer)
        }
    }

    /**
     * Unregisters the observer, then marks the queue finished before draining it.
     */
    fun detach() {
        lifecycle.removeObserver(observer)
        dispatchQueue.finished = true
        dispatchQueue.drain()
    }
}
