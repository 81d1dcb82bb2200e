/*
 * Copies the activity's picture-in-picture state into the view model's isInPip value.
 */
package unnamed

import android.app.Activity
import com.zoho.rtcp_player.liveevents.viewmodel.StreamingViewModel

class PipStateUpdater(val viewModel: StreamingViewModel, val activity: ActivityHolder) :
    Function0<Unit> {
    override fun invoke() {
        this.viewModel.isInPip().setValue((this.activity.value as Activity).isInPictureInPictureMode)
    }
}
