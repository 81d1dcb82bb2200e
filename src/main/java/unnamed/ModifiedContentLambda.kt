package unnamed

import androidx.compose.runtime.Composable

// Composable `(Composer, Int) -> Unit` slot that renders a fixed Modifier + content.
class ModifiedContentLambda(
    private val modifier: Modifier2,
    private val content: @Composable () -> Unit,
    private val changed: Int,
    private val default: Int
) {
    @Composable
    operator fun invoke() {
        // Bit 0 of the changed flags is forced on before mixing. The default mask passes through
        // unchanged.
        ByteOrder2.renderContent(modifier, content, ComposeUtils.mixBits(changed or 1), default)
    }
}
