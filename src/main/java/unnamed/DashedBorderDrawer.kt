/*
 * A Compose draw lambda that converts its dp-based values to pixels with the scope's density on
 * every draw, so the outline follows the current size and density.
 */
package unnamed

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

// Draws the content, then a dashed rounded rectangle over its bounds.
class DashedBorderDrawer(
    val padding: Float,
    val dashOn: Float,
    val dashOff: Float,
    val strokeWidth: Float,
    val color: Long
) : (ContentDrawScope) -> Unit {

    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        // Stroke width comes from padding converted from dp, while dashOn and dashOff pass to the
        // dash effect unconverted as pixels. At density 2, padding 1 gives a 2 px line, and dashes
        // of 4 and 4 stay 4 px.
        val stroke = Stroke(
            width = with(scope) { Dp(padding).toPx() },
            pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(dashOn, dashOff),
                phase = 0f
            )
        )
        val bounds = scope.size
        // The corner radius is taken from strokeWidth in dp, with the same value for x and y.
        val radius = with(scope) { Dp(strokeWidth).toPx() }
        // The rectangle starts at the origin and spans the full size, and the stroke is centred on
        // that edge, so half of it lies outside the bounds. The color long holds Compose's packed
        // Color bits.
        scope.drawRoundRect(
            color = Color(color.toULong()),
            size = bounds,
            cornerRadius = CornerRadius(radius, radius),
            style = stroke
        )
    }
}
