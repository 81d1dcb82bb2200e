/*
 * Hands a new LifecycleDispatcher for the view model to the lifecycle of the holder's value, then
 * returns a CleanupTask holding that holder and observer.
 */
package unnamed

import com.zoho.rtcp_player.liveevents.viewmodel.StreamingViewModel

class LifecycleObserverEffect(
    private val lifecycleOwner: ActivityHolder,
    private val viewModel: StreamingViewModel
) : (ex4) -> dx4 {

    override fun invoke(effectScope: ex4): dx4 {
        val observer = LifecycleDispatcher(viewModel, 2)
        val owner = lifecycleOwner.value
        (owner as dn8).lifecycle.a(observer)
        return CleanupTask(6, lifecycleOwner, observer)
    }
}
