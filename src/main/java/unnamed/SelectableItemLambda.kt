/*
 * Stores every argument of one radio button call, so the call can be replayed later with only a
 * composer supplied.
 */
package unnamed

class SelectableItemLambda(
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val modifier: Modifier2,
    private val enabled: Boolean,
    private val interactionSource: InteractionSource,
    private val colors: ChipColors,
    private val changed: Int,
    private val default: Int,
) : (ComposerScope, Int) -> Unit {
    // Calls the radio button again with the captured arguments and the given composer
    override fun invoke(composer: ComposerScope, ignoredFlags: Int) {
        // The incoming flags are ignored and the lowest bit is forced onto the captured changed
        // value, so a changed of 4 becomes 5 before update.
        RadioButtonDefaults.RadioButton(
            selected,
            onClick,
            modifier,
            enabled,
            interactionSource,
            colors,
            composer,
            ChangedFlags.update(changed or 1),
            default,
        )
    }
}
