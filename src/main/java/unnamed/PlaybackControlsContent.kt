/*
 * Calls PlaybackProgressBar again with the arguments it captured and the composer it receives. The
 * flags argument is never read.
 */
package unnamed

import com.zoho.media.player.ui.MediaPlayerState
import com.zoho.rtcp_player.recording.ui.PlaybackProgressBar

/**
 * Restarts the playback progress bar with the captured arguments.
 */
class PlaybackControlsContent(
    private val modifier: hda,
    private val playerState: MediaPlayerState,
    private val playbackPosition: qje,
    private val lastCurPos: ika,
    private val isLabelVisible: ika,
    private val changed: Int,
    private val defaultMask: Int
) : (j03, Int) -> Unit {

    override fun invoke(composer: j03, flags: Int) {
        // changed or 1 sets the lowest bit before the value goes to dyb.B: for example, changed 6
        // becomes 7. defaultMask is passed through as it is.
        PlaybackProgressBar(
            modifier,
            playerState,
            playbackPosition,
            lastCurPos,
            isLabelVisible,
            composer,
            dyb.B(changed or 1),
            defaultMask
        )
    }
}
