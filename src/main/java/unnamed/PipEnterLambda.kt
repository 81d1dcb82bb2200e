/*
 * Builds the action run on a picture-in-picture request. In landscape it only switches the
 * activity to portrait, and once streaming has ended it only closes the session. Otherwise it
 * enters picture-in-picture and stores the result in isInPip, or asks for the leave confirmation
 * dialog when no params are available.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.content.res.Configuration

import com.zoho.rtcp_player.liveevents.ui.buildPipParams
import com.zoho.rtcp_player.liveevents.viewmodel.StreamingViewModel

internal inline fun buildOnPipEnter(
    screenOrientation: IntStateDelegate,
    activity: ActivityHolder,
    viewModel: StreamingViewModel

): () -> Unit = function0@{
    if (screenOrientation.get() == Configuration.ORIENTATION_LANDSCAPE) {
        activity.value.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        return@function0
    }

    if (viewModel.streamingEnded.value) {
        SessionProvider.instance().close()
        return@function0
    }

    val pipParams = buildPipParams()
    if (pipParams != null) {
        viewModel.isInPip.value = activity.value.enterPictureInPictureMode(pipParams)
    } else {
        viewModel.showLeaveConfirmationDialog.value = true
    }
}
