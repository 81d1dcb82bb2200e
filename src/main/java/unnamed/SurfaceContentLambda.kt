/*
 * Composable pass-through that forwards all its surface parameters unchanged, in the same order,
 * to SurfaceContent, adding no state or behavior of its own.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.Dp

@Composable
internal fun SurfaceContentLambda(
    modifier: Modifier,
    expandedState: VisibleState<*>,
    transformOriginState: MutableState<TransformOrigin>,
    scrollState: ScrollableStateHolder,
    shape: Shape,
    containerColor: Color,
    tonalElevation: Dp,
    shadowElevation: Dp,
    border: BorderStroke?,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Arguments are positional, so their order must match SurfaceContent's parameters; swapping
    // the two Dp elevations would still compile but would apply the tonal elevation as shadow and
    // the shadow elevation as tonal.
    SurfaceContent(modifier, expandedState, transformOriginState, scrollState,  shape, containerColor, tonalElevation, shadowElevation, border, content)
}
