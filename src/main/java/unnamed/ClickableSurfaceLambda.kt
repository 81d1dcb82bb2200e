/*
 * Wraps a ClickableSurface call in a composable lambda and passes every captured argument through
 * unchanged.
 */
package unnamed

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal fun ClickableSurfaceLambda(
    onClick: () -> Unit,
    modifier: Modifier2,
    interactionSource: PlaybackMarker,
    shape: ComposeShape,
    backgroundColor: Color2,
    contentColor: Color2,
    elevation: SurfaceElevation,
    content: @Composable () -> Unit,
): @Composable () -> Unit {
    // Nothing is composed here; the surface appears only when the returned lambda is invoked
    // during composition.
    return {
        ClickableSurface(
            onClick = onClick,
            modifier = modifier,
            interactionSource = interactionSource,
            shape = shape,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            elevation = elevation,
            content = content,
        )
    }
}
