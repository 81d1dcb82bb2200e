/*
 * A composable lambda that renders PlaybackSpeedInfo with its captured values and ignores its own
 * Int argument.
 */
package unnamed

import com.zoho.rtcp_player.recording.ui.PlaybackSpeedInfo

class PlaybackSpeedContent(
    private val playbackSpeed: ObservableValue,
    private val configuration: ReadableValue,
    private val lastCurPos: ObservableValue,
    private val duration: Float,
    private val drawPlaybackSpeedBottomSheet: ObservableValue,
    private val changed: Int
) : Function2<ComposeContext, Int, Unit> {
    override fun invoke(composer: ComposeContext, i: Int) {
        // The captured changed value, with its lowest bit set, goes through ComposeUtils.mixBits
        // before being passed on.
        PlaybackSpeedInfo(playbackSpeed, configuration, lastCurPos, duration, drawPlaybackSpeedBottomSheet, composer, ComposeUtils.mixBits(changed or 1))
    }
}
