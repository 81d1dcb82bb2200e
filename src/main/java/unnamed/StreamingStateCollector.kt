/*
 * Pointer input handler that flips the view model's showPlayerOverlay flag on every tap,
 * suspending while tap detection runs.
 */
package unnamed

import com.zoho.rtcp_player.liveevents.viewmodel.StreamingViewModel

class StreamingStateCollector(
	private val viewModel: StreamingViewModel
) {
	suspend operator fun invoke(pointerScope: PointerInputScope) {
		pointerScope.detectTapGestures(onTap = { _: Offset ->
			viewModel.showPlayerOverlay.value = !(viewModel.showPlayerOverlay.value as Boolean)
		})
	}
}
