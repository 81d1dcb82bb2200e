/*
 * Exposes ComposableContent.Content() as a reusable, argument-free composable lambda object.
 */
package unnamed

import androidx.compose.runtime.Composable

private object DefaultContentComposable : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ComposableContent.Content()
    }
}
