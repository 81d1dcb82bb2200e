/*
 * Function object capturing each argument of a ComposeComponents.thumb call so the same call can
 * be repeated with a new Composer2.
 */
package unnamed

class SwitchComposable(
    private val receiver: ComposeComponents,
    private val interactionSource: PlaybackMarker,
    private val modifier: Modifier2,
    private val colors: ThemeColors3,
    private val enabled: Boolean,
    private val thumbSize: Long,
    private val changed: Int,
    private val default: Int
): (Composer2, Int) -> Unit {
    // Re-invokes the thumb content when its scope is recomposed
    override fun invoke(composer: Composer2, flags: Int) {
        // The incoming flags are ignored; changed is passed with its lowest bit set through
        // RecomposeUtils.updateFlags, and default is passed unchanged.
        receiver.thumb(
            interactionSource,
            modifier,
            colors,
            enabled,
            thumbSize,
            composer,
            RecomposeUtils.updateFlags(changed or 1),
            default
        )
    }
}
