/*
 * Invokable wrapper that renders the held composable lambda through ContentHost.
 */
package unnamed

import androidx.compose.runtime.Composable

class ComposableContentWrapper2(private val content: @Composable () -> Unit) {
    @Composable
    operator fun invoke() {
        ContentHost(content)
    }
}
