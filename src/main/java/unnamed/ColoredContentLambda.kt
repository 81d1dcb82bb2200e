/*
 * Draws a slider track through TrackRenderer, passing the captured enabled flag and colors on each
 * invocation.
 */
package unnamed

class ColoredContentLambda(
    private val enabled: Boolean,
    private val colors: SliderColors,
) : (SliderScope, UiComposer, Int) -> Unit {

    override fun invoke(p1: SliderScope, composer: UiComposer, changed: Int) {
        TrackRenderer.INSTANCE.track(p1, null, enabled, colors, null, null, 0.0f, 0.0f, composer, changed and 0xe or 0x6000000, 242)
    }
}
