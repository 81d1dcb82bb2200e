/*
 * Lays out content in a full-width column, centered both ways, that acts as a single selectable
 * tab: clicks go to onClick, the selected state and the tab role are reported to accessibility,
 * and the given indication draws press feedback.
 */
package unnamed

import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

@Composable
fun SelectableCenteredRow(
    modifier: Modifier,
    selected: Boolean,
    interactionSource: MutableInteractionSource,
    ripple: Indication,
    enabled: Boolean,
    onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // Because selectable comes before fillMaxWidth, it wraps the full-width layout, so the whole
    // row width responds to touch.
    Column(
        modifier = modifier.selectable(
            selected = selected,
            interactionSource = interactionSource,
            indication = ripple,
            enabled = enabled,
            role = Role.Tab,
            onClick = onClick
        )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When enabled is false, clicks are ignored, but the selected state is still reported.
        content()
    }
}
