/*
 * Measures the first child with height unbounded and a width cap equal to the incoming max width,
 * or widened to maxWidth / ratio when ratio is below one. Reports the parent's max width and the
 * child's height, and places the child at the origin.
 */
package unnamed

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

class AspectRatioMeasurePolicy(@JvmField val ratio: Float) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // first() throws when the layout has no children.
        val measurable = measurables.first()
        // For example, ratio 0.5 with maxWidth 300 gives a cap of 600, while ratio 2 keeps 300.
        val maxWidth = if (ratio < 1f) (constraints.maxWidth / ratio).toInt() else constraints.maxWidth
        val newConstraints = Constraints(
            minWidth = 0,
            maxWidth = maxWidth,
            minHeight = 0,
            maxHeight = Integer.MAX_VALUE
        )
        val placeable = measurable.measure(newConstraints)
        return layout(constraints.maxWidth, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }
}
