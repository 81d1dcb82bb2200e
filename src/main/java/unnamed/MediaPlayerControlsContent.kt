/*
 * Holds the arguments for the player overlay, from the media player state and playback position to
 * the media type, and when invoked from composition passes each one unchanged to PlayerOverlay.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.zoho.media.player.ui.MediaPlayerState
import com.zoho.rtcp_player.recording.ui.PlayerOverlay

class MediaPlayerControlsContent(
    private val modifier: Modifier2,
    private val playerState: MediaPlayerState,
    private val playbackPosition: ActivityHolder,
    private val playbackSpeed: MutableHolder,
    private val configuration: ActivityHolder,
    private val showButton: MutableHolder,
    private val drawPlaybackSpeedBottomSheet: MutableHolder,
    private val activity: ActivityHolder,
    private val isLabelVisible: MutableHolder,
    private val mediaType: RecordingMediaType
) {
    @Composable
    operator fun invoke() {
        val modifier = modifier
        val playerState = playerState
        val playbackPosition = playbackPosition
        val playbackSpeed = playbackSpeed
        val configuration = configuration
        val showButton = showButton
        val drawPlaybackSpeedBottomSheet = drawPlaybackSpeedBottomSheet
        val activity = activity
        val isLabelVisible = isLabelVisible
        val mediaType = mediaType

        // Every value goes to the parameter of the same name, so any change to the overlay's
        // parameters has to be made both in the constructor and in this call.
        PlayerOverlay(
            modifier = modifier,
            playerState = playerState,
            playbackPosition = playbackPosition,
            playbackSpeed = playbackSpeed,
            configuration = configuration,
            showButton = showButton,
            drawPlaybackSpeedBottomSheet = drawPlaybackSpeedBottomSheet,
            activity = activity,
            isLabelVisible = isLabelVisible,
            mediaType = mediaType
        )
    }
}
