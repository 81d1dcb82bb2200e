/*
 * Holds every argument of one SurfaceComposables.chip call, so that invoking this object redraws
 * the chip with exactly the same values.
 */
package unnamed

class ChipContentLambda3(private val text: (ComposeContext, Int) -> Unit, private val onClick: () -> Unit, private val modifier: Modifier2?, private val leadingIcon: ((ComposeContext, Int) -> Unit)?, private val trailingIcon: ((ComposeContext, Int) -> Unit)?, private val enabled: Boolean, private val colors: ChipColorSet?, private val contentPadding: ChipPadding?, private val interactionSource: InteractionTracker?, private val changed: Int) : (ComposeContext, Int) -> Unit {
    /**
     * The flags passed in are ignored. The saved changed bits are used with bit 0 forced on (for
     * example, 6 becomes 7) and then passed through RecomposeFlags.update.
     */
    override fun invoke(composer: ComposeContext, flags: Int) { SurfaceComposables.chip(text, onClick, modifier, leadingIcon, trailingIcon, enabled, colors, contentPadding, interactionSource, composer, RecomposeFlags.update(changed or 1)) }
}
