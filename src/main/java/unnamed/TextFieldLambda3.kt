/*
 * Captures a text field's settings. When invoked with the inner text field, it passes them all to
 * FieldDecorationDefaults.DecorationBox, together with a border that BorderBox builds from the
 * same enabled, error, interaction, color and shape values.
 */
package unnamed

import androidx.compose.runtime.Composable

/**
 * Decoration box content of a text field: lays out the inner text field together
 * with label, placeholder, icons and a border.
 */
class TextFieldLambda3(
    private val value: String,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val visualTransformation: wsg,
    private val interactionSource: uia,
    private val isError: Boolean,
    private val label: @Composable (() -> Unit)?,
    private val placeholder: @Composable (() -> Unit)?,
    private val leadingIcon: @Composable (() -> Unit)?,
    private val trailingIcon: @Composable (() -> Unit)?,
    private val shape: vyd,
    private val colors: s7f
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The border reads the same captured interactionSource, colors and shape as the decoration
        // box, so both respond to one shared interaction state; passing different values to one of
        // them would make the two disagree.
        FieldDecorationDefaults.DecorationBox(
            value,
            innerTextField,
            enabled,
            singleLine,
            visualTransformation,
            interactionSource,
            isError,
            label,
            placeholder,
            leadingIcon,
            trailingIcon,
            shape,
            colors,
            border = {
                FieldDecorationDefaults.BorderBox(
                    enabled,
                    isError,
                    interactionSource,
                    colors,
                    shape
                )
            }
        )
    }
}
