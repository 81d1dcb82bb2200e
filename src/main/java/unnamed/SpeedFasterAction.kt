package unnamed

/**
 * Callback that always requests the FASTER speed, whatever the current state.
 */
class SpeedFasterAction(private val onUpdatePlaybackSpeed: (PlaybackSpeedValue) -> Unit) : () -> Unit {
    override fun invoke() {
        onUpdatePlaybackSpeed(PlaybackSpeedValue.FASTER)
    }
}
