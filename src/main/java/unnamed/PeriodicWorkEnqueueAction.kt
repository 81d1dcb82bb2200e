/*
 * When invoked, it wraps the single work request in a named WorkContinuationImpl with the KEEP
 * policy and runs EnqueueRunnable on the calling thread with the given operation.
 */
package unnamed

class PeriodicWorkEnqueueAction(
    private val workRequest: WorkRequest,
    private val workManager: WorkManagerImpl,
    private val name: String,
    private val operation: OperationImpl,
) : () -> Unit {
    override fun invoke() {
        val list = listOf(workRequest)
        val continuation = WorkContinuationImpl(workManager, name, ExistingWorkPolicy.KEEP, list, 0)
        EnqueueRunnable(continuation, this.operation).run()
    }
}
