/*
 * Composable function object that only renders the wrapped AnnotatedTextRenderer.
 */
package unnamed

import androidx.compose.runtime.Composable

private class ForwardingComposableLambda(private val renderer: AnnotatedTextRenderer) {
    @Composable
    operator fun invoke() {
        renderer.Render()
    }
}
