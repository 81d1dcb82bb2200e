/*
 * A no-argument callback that passes PlaybackSpeedValue.FAST to the speed-update function it was
 * built with.
 */
package unnamed

import com.zoho.rtcp_player.recording.ui.PlaybackSpeedValue
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class FastSpeedLambda(
    private val onUpdatePlaybackSpeed: Function1<PlaybackSpeedValue, Unit>
) : Function0<Unit> {
    override fun invoke() {
        onUpdatePlaybackSpeed.invoke(PlaybackSpeedValue.FAST)
    }
}
