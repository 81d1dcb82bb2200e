/*
 * Writes startTime into the view model's streamingStartDateTime holder.
 */
package unnamed

import com.zoho.rtcp_player.liveevents.viewmodel.StreamingViewModel

fun setStreamingStartTime(viewModel: StreamingViewModel, startTime: Long) {
    viewModel.streamingStartDateTime.value = startTime
}
