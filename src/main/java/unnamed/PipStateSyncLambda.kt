/*
 * Copies the picture-in-picture flag from the given state into the streaming view model.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.zoho.rtcp_player.liveevents.viewmodel.StreamingViewModel

fun syncPipState(
    streamingViewModel: StreamingViewModel,
    isInPip: MutableState<Boolean>
) {
    streamingViewModel.isInPip.value = isInPip.value
}
