/*
 * Draws a semicircular gauge whose coloured segments are sized by each value's share of the total,
 * with separator lines between neighbouring segments. The arc's bounding box is twice the canvas
 * height, so only its upper half shows and the ring is centred at the bottom middle of the canvas.
 * A zero total draws one faint full-width track instead.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

internal class PieChartDrawer(
        private val strokeWidth: Float,
        private val total: Float,
        private val values: ArrayList<Long>,
        private val colors: ArrayList<Color>,
        private val trackColor: Color,
        private val trackLineWidth: Float
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val widthPx = scope.size.width
        val heightPx = scope.size.height
        val centerX = widthPx / 2
        // Half the stroke width, used to inset the arc so its stroke stays inside the canvas.
        val innerRadius = strokeWidth / 2
        val topLeft = Offset(innerRadius, innerRadius)
        val size = Size(widthPx - strokeWidth, heightPx * 2 - strokeWidth)
        if (total == 0.0F) {
            val color = if (AppUtils.isDarkTheme()) ThemeColors.palette.whiteText else ThemeColors.palette.blackText
            scope.drawArc(color = color.copy(alpha = 0.08F), startAngle = 180.0F, sweepAngle = 180.0F, useCenter = false, topLeft = topLeft, size = size, style = Stroke(width = strokeWidth))
        } else {
            // 180 degrees is the left end, and sweeps run clockwise over the top to the right end.
            var startAngle = 180.0F
            values.forEachIndexed { index, value ->
                val sweepAngle = ((value / total) * 180.0F)
                // Values beyond the colour list are drawn gray.
                val color = if (index < colors.size) colors[index] else Color.Gray
                scope.drawArc(color = color, startAngle = startAngle, sweepAngle = sweepAngle, useCenter = false, topLeft = topLeft, size = size, style = Stroke(width = strokeWidth, cap = StrokeCap.Butt))
                // Separator line across the ring between adjacent segments
                if (index < (values.size - 1)) {
                    // The separator lies along the boundary angle, from radius centerX down to
                    // centerX minus strokeWidth, around the bottom-centre point; for example, a
                    // width of 200 and a boundary of 225 degrees put its outer end at about (29.3,
                    // height − 70.7).
                    val angleInRadians = Math.toRadians((startAngle + sweepAngle).toDouble())
                    val innerRadiusVal = (centerX - strokeWidth).toDouble()
                    val outerRadiusVal = centerX.toDouble()
                    val startXInner = ((outerRadiusVal * Math.cos(angleInRadians))).toFloat() + centerX
                    val startYInner = heightPx + ((outerRadiusVal * Math.sin(angleInRadians))).toFloat()
                    val endXOuter = ((innerRadiusVal * Math.cos(angleInRadians))).toFloat() + centerX
                    val endYOuter = heightPx + ((innerRadiusVal * Math.sin(angleInRadians))).toFloat()
                    scope.drawLine(color = trackColor, start = Offset(startXInner, startYInner), end = Offset(endXOuter, endYOuter), strokeWidth = trackLineWidth)
                }
                startAngle += sweepAngle
            }
        }
    }
}
