/*
 * Composable function object that lays out a text field's decoration around the inner text field
 * supplied when it is invoked, forwarding the captured settings to TextFieldDefaults.b. The
 * container slot is built from a TextFieldContainerLambda that shares the same enabled, error,
 * interaction, colour and shape values.
 */
package unnamed

import androidx.compose.runtime.Composable

internal class TextFieldContentLambda(
    private val value: TextFieldValue,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: InteractionSource,
    private val isError: Boolean,
    private val label: @Composable (() -> Unit)?,
    private val placeholder: @Composable (() -> Unit)?,
    private val leadingIcon: @Composable (() -> Unit)?,
    private val trailingIcon: @Composable (() -> Unit)?,
    private val shape: ComposeShape,
    private val colors: TextFieldColors
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Only the plain text of the annotated string is passed on, without its span styles.
        val text = value.annotatedString.text
        TextFieldDefaults.b(
            text,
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
            container = { TextFieldContainerLambda(enabled, isError, interactionSource, colors, shape)() }
        )
    }
}
