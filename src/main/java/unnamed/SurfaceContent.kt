package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics

@Composable
fun SurfaceContent(
    modifier: Modifier,
    color: Color,
    absoluteElevation: Float,
    shape: Shape,
    border: BorderStroke?,
    elevation: Float,
    content: @Composable () -> Unit
) {
    // The background tint follows absoluteElevation through the current overlay, while the shadow
    // uses elevation. The two values can differ.
    val backgroundColor = surfaceColorAtElevation(color, LocalElevationOverlay.current, absoluteElevation)
    // The traversal group keeps accessibility focus moving through this surface's children
    // together. propagateMinConstraints hands the surface's minimum size down to the content.
    androidx.compose.foundation.layout.Box(
        modifier = modifier
            .shadowedBackground(shape, backgroundColor, border, elevation)
            .semantics(mergeDescendants = false) { this.isTraversalGroup = true }
            // consumes nothing; keeps pointer input from reaching what lies beneath the surface
            .pointerInput(Unit) {},
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = true
    ) {
        content()
    }
}
