/*
 * A callback that hides the leave confirmation dialog by setting the view model's flag to false.
 */
package unnamed

import com.zoho.rtcp_player.liveevents.viewmodel.StreamingViewModel

class DismissLeaveDialogAction(
    private val viewModel: StreamingViewModel
) : () -> Unit {
    
    override fun invoke() {
        viewModel.showLeaveConfirmationDialog.value = false
    }
}
