/*
 * While the owner's lifecycle is at least RESUMED, collects the window layout stream for the
 * context and feeds each value to a StateCollector2 built around the isFoldedTableTopMode state.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner

private class LifecycleResumedCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val isFoldedTableTopMode: MutableState<Boolean>
) {

    suspend fun run() {
        lifecycleOwner.lifecycle.repeatWhenLifecycleAtLeast(LifecycleState.RESUMED) {
            val createWindowLayoutInfoPublisherWithDefaultExecutor =
                WindowBackendProvider.getOrCreate(context)
            // The cast throws ClassCastException if the provider returns something other than a
            // WindowBackendAdapter.
            val windowBackendAdapter =
                createWindowLayoutInfoPublisherWithDefaultExecutor as WindowBackendAdapter
            WindowLayoutFlow(
                windowBackendAdapter,
                context,
                null
            ).toCallbackFlow().flowOnDispatcher(
                DispatchersHolder.dispatcher
            ).collect(
                StateCollector2(isFoldedTableTopMode, 1)
            )
        }
    }
}
