package unnamed

import com.zoho.media.player.ui.MediaPlayerState

/**
 * Applies the currently selected playback speed to the player.
 */
class PlaybackSpeedSync(
    private val playerState: MediaPlayerState,
    private val playbackSpeed: ika
) : suspend (qv3) -> Unit {
    override suspend fun invoke(scope: qv3) {
        // The cast requires the current value to be a PlaybackSpeedValue; any other type throws.
        playerState.setPlaybackSpeed(
            (playbackSpeed.value as PlaybackSpeedValue).value
        )
    }
}
