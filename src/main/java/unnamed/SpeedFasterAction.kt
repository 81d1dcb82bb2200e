/*
 * Each invocation reports PlaybackSpeedValue.FASTER to the given playback speed update function.
 */
package unnamed


import com.zoho.rtcp_player.recording.ui.PlaybackSpeedValue
class SpeedFasterAction(private val onUpdatePlaybackSpeed: (PlaybackSpeedValue) -> Unit) : () -> Unit {
    override fun invoke() {
        onUpdatePlaybackSpeed(PlaybackSpeedValue.FASTER)
    }
}
