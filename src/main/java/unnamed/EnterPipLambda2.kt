/*
 * Asks the current activity to enter picture-in-picture mode with parameters built from the
 * playback state and the recording's PIP flag, then stores in isInPip whether entry succeeded.
 */
package unnamed

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zoho.media.player.ui.MediaPlayerState
import com.zoho.media.player.ui.PlaybackState
import com.zoho.rtcp_player.recording.ui.buildPipParams

class EnterPipLambda2(
    private val activity: State<Activity>,
    private val playerState: MediaPlayerState,
    private val wssRecordingData: RecordingData2?,
    private val recordingData: RecordingData?,
    private val isInPip: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val context = activity.value
        val isPlaying = playerState.playbackState.value == PlaybackState.Playing

        // Live recording data takes priority; without it the plain recording data must be
        // non-null, or the !! throws.
        val enablePip = if (wssRecordingData != null) {
            wssRecordingData.enablePIP
        } else {
            recordingData!!.enablePIP
        }
        val isCompleted = playerState.playbackState.value ==
            PlaybackState.Ended

        val params = buildPipParams(context, isPlaying, enablePip, isCompleted)
        // When no parameters are built, no request is made and isInPip keeps its value.
        if (params != null) {
            val success = activity.value.enterPictureInPictureMode(params)
            isInPip.value = success
        }
    }
}
