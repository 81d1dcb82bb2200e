package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * For each emitted value, cancels and joins the previous job, then launches a new one
 * undispatched in [scope] that handles the value with [collector] and [downstream].
 *
 * @property [jobHolder] Holds the current job collecting the
 * previous flow emission.
 * @property [scope] Used to launch new jobs for collecting emissions of upstream flow.
 */
internal class ScopedFlowCollector(
    private val jobHolder: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val collector: ChannelFlowTransform,
    private val downstream: FlowCollector3
) : FlowCollector3 {

    override suspend fun emit(value: Any?) {
        val js = jobHolder.element
        if (js != null) {
            // Cancelling and joining first means at most one collection runs at a time, and a
            // newer value replaces an older one still in progress.
            js.cancel(CancelException())
            js.join() // waits until the previous collection completes
        }
        // An undispatched start runs the new block on the caller's thread until it first suspends,
        // so handling begins before emit returns.
        jobHolder.element = scope.launch(
                start = CoroutineStart.UNDISPATCHED,
		        block = UndispatchedCollect(
                        collector,
                        downstream,
                        value,
                        null
                )
        )
    }
}
