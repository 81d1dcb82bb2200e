/*
 * Calls ButtonComposables.checkboxIcon again with the captured arguments, ignoring the incoming
 * changedBits and passing the stored flags with bit 0 set.
 */
package unnamed

class ComposableUpdateLambda(val enabled: Boolean,
							 val value: ButtonState,
							 val modifier: Modifier2,
							 val colors: pe2,
							 val changed: Int) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, changedBits: Int) {
		ButtonComposables.checkboxIcon(enabled, value, modifier, colors, composer, ComposeUtils.updateChangedFlags(changed or 1))
	}

}
