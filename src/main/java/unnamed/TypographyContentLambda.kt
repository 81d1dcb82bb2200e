/*
 * Composable wrapper that provides the typography's text style to content, rendered through
 * ContentRenderer.
 */
package unnamed

import androidx.compose.runtime.Composable

class TypographyContentLambda(
    private val typography: AppTypography,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        CredentialContainer.provideTextStyle(
            typography.textStyle,
            content = { ContentRenderer.render(content) }
        )
    }
}
