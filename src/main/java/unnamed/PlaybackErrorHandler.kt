/*
 * Handles a media load failure by stopping the player, setting the button to its error state and
 * then showing it. The load details and the exception are not used, so every failure is handled in
 * the same way.
 */
package unnamed

import com.zoho.media.player.ui.MediaPlayerState
import java.io.IOException

internal class PlaybackErrorHandler(
    private val playerState: MediaPlayerState,
    private val showButton: MutableState<Boolean>,
    private val buttonState: MutableState<ButtonState>
) : (LoadEventInfo, MediaLoadData, IOException) -> Unit {

    override operator fun invoke(
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        exception: IOException
    ) {
        playerState.stop()
        buttonState.value = ButtonState.Error
        showButton.value = true
    }
}
