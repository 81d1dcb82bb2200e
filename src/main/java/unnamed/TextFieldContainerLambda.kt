/*
 * Composable function object that draws a text field container by passing its enabled, error,
 * interaction, colour and shape settings to TextFieldDefaults.a.
 */
package unnamed

import androidx.compose.runtime.Composable

internal class TextFieldContainerLambda(
    private val enabled: Boolean,
    private val isError: Boolean,
    private val interactionSource: InteractionSource,
    private val colors: TextFieldColors,
    private val shape: ComposeShape
) {
    @Composable
    operator fun invoke() {
        TextFieldDefaults.a(
            enabled,
            isError,
            interactionSource,
            colors,
            shape
        )
    }
}
