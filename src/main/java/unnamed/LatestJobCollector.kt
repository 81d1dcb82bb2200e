package unnamed

import kotlin.jvm.internal.Ref

/** Cancels and joins the previously launched job, then launches [action] for each newly emitted value. */
class LatestJobCollector(
    private val activeJob: Ref.ObjectRef<CoroutineJob?>,
    private val scope: CoroutineScope,
    private val action: suspend (Any?) -> Unit
) : FlowCollector3 {
    override suspend fun emit(value: Any?) {
        // Joining waits for the previous job to finish cancelling, so a new action never starts
        // before the old one has ended.
        activeJob.element?.let { existingJob ->
            existingJob.cancel(CancellationSignal2())
            existingJob.join()
        }
        // With UNDISPATCHED, the action runs on the caller's thread until its first suspension.
        activeJob.element = CoroutineLauncher.launch(
            scope = scope,
            start = CoroutineStart.UNDISPATCHED,
            block = ScopedBlockRunner(action, value, scope, null)
        )
    }
}
