package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset

/**
 * Measures the child wider by [PADDING_DP] on each side and places it shifted left by one padding.
 */
internal val PaddingMeasurer: MeasureScope.(Measurable, Constraints) -> MeasureResult =
    { measurable, constraints ->
        val paddingPx = PADDING_DP.roundToPx()

        // Modify the width constraint to accommodate the padding on the left and right.
        val updatedConstraints =
            constraints.offset(
                horizontal = paddingPx * 2,
                vertical = 0,
            )

        val placeable = measurable.measure(updatedConstraints)
        val totalWidth = placeable.width - paddingPx * 2
        layout(totalWidth, placeable.height) {
            // Shifting left by one padding and reporting width minus both paddings lets the child
            // overflow both sides. With 8px padding and a 116px child, the layout is 100px wide.
            placeable.place(-paddingPx, 0)
        }
    }
