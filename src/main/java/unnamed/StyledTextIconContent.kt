/*
 * Forwards both composable slots unchanged to StyledTextWithIcon; the ColumnScope receiver is not
 * used here.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun ColumnScope.StyledTextIconContent(
    styledText: @Composable () -> Unit,
    icon: @Composable () -> Unit,
) {
    StyledTextWithIcon(
        styledText = styledText,
        icon = icon,
    )
}
