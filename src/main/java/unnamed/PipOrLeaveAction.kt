/*
 * Click handler for the top bar's leading button, with three outcomes chosen by stream state and
 * whether picture-in-picture parameters exist.
 */
package unnamed

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zoho.rtcp_player.liveevents.ui.buildPipParams

class PipOrLeaveAction(
    private val streamingEnded: MutableState<Boolean>,
    private val activity: State<Activity>,
    private val showLeaveConfirmationDialog: MutableState<Boolean>,
    private val isInPip: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Once streaming has ended, the session instance is closed and no dialog is shown.
        if (streamingEnded.value) {
            SessionProvider.Companion.instance().close()
            return
        }
        // Without picture-in-picture parameters, haptic feedback plays and the leave-confirmation
        // dialog is requested.
        if (buildPipParams() == null) {
            activity.value.window.decorView.performHapticFeedback(3, 2)
            showLeaveConfirmationDialog.value = true
            return
        }
        // isInPip takes the boolean returned by enterPictureInPictureMode.
        isInPip.value = activity.value.enterPictureInPictureMode(buildPipParams()!!)
    }
}
