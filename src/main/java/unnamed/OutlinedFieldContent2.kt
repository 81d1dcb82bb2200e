/*
 * Composable callback that draws the Material 3 outlined text field container box. It uses the
 * captured enabled flag, error flag, interaction source, colors and shape.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

internal class OutlinedFieldContent2(
    private val enabled: Boolean,
    private val isError: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val colors: TextFieldColors,
    private val shape: Shape
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable operator fun invoke() {
        // ContainerBox chooses its border and container colors from colors, based on enabled,
        // isError and the focus state reported by interactionSource. Passing the field's own
        // source keeps the box in step with its focus.
        OutlinedTextFieldDefaults.ContainerBox(
            enabled = enabled,
            isError = isError,
            interactionSource = interactionSource,
            colors = colors,
            shape = shape
        )
    }
}
