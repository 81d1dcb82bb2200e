/*
 * Composable that forwards the click handler, enabled flag, styling, padding, interaction source
 * and the content lambda with a v5d receiver to ByteOrder2.renderButton.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun ButtonComposable(
    onClick: () -> Unit,
    modifier: Modifier2,
    enabled: Boolean,
    shape: ComposeShape,
    colors: ButtonColorSet,
    elevation: ButtonElevationSet,
    border: AlphaBrush,
    contentPadding: PaddingValues3,
    interactionSource: PlaybackMarker,
    content: @Composable v5d.() -> Unit
) {
    // Every parameter is required, so no defaults are filled in before forwarding.
    ByteOrder2.renderButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content)
}
