package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import com.zoho.media.player.ui.MediaPlayerState
import com.zoho.media.player.ui.PlaybackState
import com.zoho.rtcp_player.recording.ui.buildPipParams

/**
 * Handles the PiP (Picture-in-Picture) enter intent from the UI layer.
 *
 * If the speed settings bottom sheet is open it is dismissed first.
 * In landscape orientation the screen is forced back to portrait. In portrait
 * orientation, PiP is entered with params built from the current playback state;
 * when no params are available the activity is finished.
 */
internal class EnterPipOrFinishAction(
    private val drawPlaybackSpeedBottomSheet: MutableValue,
    private val screenOrientation: IntValueSource,
    private val activity: ReadableValue,
    private val playerState: MediaPlayerState,
    private val wssRecordingData: RecordingData2?,
    private val recordingData: RecordingData?,
    private val isInPip: MutableValue
) : Function0<Unit> {

    /**
     * An open speed sheet is only closed by this call; the orientation change or PiP happens on a
     * later call.
     */
    override fun invoke() {
        if (drawPlaybackSpeedBottomSheet.value as Boolean) {
            drawPlaybackSpeedBottomSheet.value = false
            return
        }

        // Leave landscape for portrait first.
        if ((screenOrientation as IntValueHolder).intValue == Configuration.ORIENTATION_LANDSCAPE) {
            (activity.value as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // Returns right after requesting portrait, so PiP is entered only by a later call made
            // while already in portrait.
            return
        }

        val context = activity.value as Context
        val isPlaying = playerState.playbackState.value == PlaybackState.Playing
        // The WSS recording data wins when present; otherwise recordingData must be non-null, or
        // the !! throws.
        val enablePIP = if (wssRecordingData != null) wssRecordingData.enablePIP else recordingData!!.enablePIP
        val isEnded = playerState.playbackState.value == PlaybackState.Ended

        val params = buildPipParams(context, isPlaying, enablePIP, isEnded)
        if (params != null) {
            // isInPip holds whether the system actually entered PiP, not merely that it was
            // requested.
            isInPip.value = (activity.value as Activity).enterPictureInPictureMode(params)
        } else {
            (activity.value as Activity).finish()
        }
    }

}
