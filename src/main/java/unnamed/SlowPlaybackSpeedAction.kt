/*
 * Sends the fixed SLOW speed to the stored update callback each time the action runs.
 */
package unnamed


import com.zoho.rtcp_player.recording.ui.PlaybackSpeedValue
class SlowPlaybackSpeedAction(
    private val onUpdatePlaybackSpeed: Function1<PlaybackSpeedValue, Unit>,
) : Function0<Unit> {
    override fun invoke() {
        onUpdatePlaybackSpeed.invoke(PlaybackSpeedValue.SLOW)
    }
}
