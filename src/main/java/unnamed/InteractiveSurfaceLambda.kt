/*
 * Draws a slider from the captured interaction source, colors and enabled flag, ignoring the scope
 * argument.
 */
package unnamed

import androidx.compose.runtime.Composable

class InteractiveSurfaceLambda(private val interactionSource: PlaybackMarker, private val colors: ThemeColors3, private val enabled: Boolean) {
    @Composable
    operator fun invoke(scope: ComposeScope) {
        ComposeComponents.slider(interactionSource, colors = colors, enabled = enabled)
    }
}
