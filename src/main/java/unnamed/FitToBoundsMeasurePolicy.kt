/*
 * Measures the first child with unbounded height, shrinks it uniformly when it is taller than the
 * available height, and centers it in a layout that fills the maximum constraints.
 */
package unnamed

import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

private object FitToBoundsMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurable: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val data = measurable.first()
        // Zero minimums and unbounded height let the child report its natural size; first() throws
        // if there are no children.
        val placeable = data.measure(constraints.copy(
            minWidth = 0,
            minHeight = 0,
            maxHeight = 2147483647
        ))
        // Only ever shrinks: a 2000 px tall child in 1000 px gets 0.5, while shorter children keep
        // 1.
        val scaleRatio = if (placeable.height > constraints.maxHeight)
            constraints.maxHeight / placeable.height.toFloat()
        else 1f

        val freeSpaceX = constraints.maxWidth - (placeable.width * scaleRatio)
        val x = freeSpaceX / 2
        val freeSpaceY = constraints.maxHeight - (placeable.height * scaleRatio)
        val y = freeSpaceY / 2
        return layout(constraints.maxWidth, constraints.maxHeight) {
            placeable.placeRelativeWithLayer(x.toInt(), y.toInt()) {
                scaleX = scaleRatio
                scaleY = scaleRatio
                // A top-left origin keeps the scaled content anchored at the centered x and y
                // offsets.
                transformOrigin = TransformOrigin(0f, 0f)
            }
        }
    }
}
