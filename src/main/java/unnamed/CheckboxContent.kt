/*
 * Composable that passes every argument unchanged to Checkbox.clickableCheckbox and adds no
 * behavior of its own.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun CheckboxContent(
	checked: Boolean,
	onCheckedChange: ((Boolean) -> Unit)?,
	modifier: UiModifier,
	enabled: Boolean,
	interactionSource: InteractionState,
	colors: CheckboxPalette
) {
	Checkbox.clickableCheckbox(checked, onCheckedChange, modifier, enabled,
			interactionSource, colors)
}
