package unnamed

import androidx.compose.runtime.Composable

// Runs CredentialContainer.ProvideValue again with the captured value and content.
class ValueContentLambda2(
    val value: qef,
    val content: @Composable ()-> Unit,
) {
    /**
     * Every call provides the same captured value to the same content.
     */
    @Composable
    operator fun invoke() {
        CredentialContainer.ProvideValue(value, content)
    }
}
