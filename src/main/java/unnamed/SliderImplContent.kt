/*
 * Renders the slider again by passing its captured arguments and the given composer to
 * SliderImpl.render; the incoming flags value is ignored.
 */
package unnamed

class SliderImplContent(private val state: SliderScope,
private val modifier: Modifier2,
private val enabled: Boolean,
private val colors: SliderColorSet,
private val interactionSource: InteractionTracker,
private val thumb: (SliderScope, UiComposer, Int) -> Unit,
private val track: (SliderScope, UiComposer, Int) -> Unit,
private val changed: Int,
private val defaultValue: Int) : Function2<UiComposer, Int, Unit> {
    override operator fun invoke(composer: UiComposer, flags: Int) {
        SliderImpl.render(
            state,
            modifier,
            enabled,
            colors,
            interactionSource,
            thumb,
            track,
            composer,
            ChangedFlags.update(changed.or(1)),
            defaultValue
        )
    }
}
