/*
 * Draws the dismiss indicator as three circles whose radius, center and alpha are chosen from the
 * dismiss state on each call. The colored circle and the first white circle pulse with the
 * animatables during Cycle1 and Cycle2, while other states fall back to fixed values or the arrow
 * states. The last white circle is hidden in Dismissed and IconClicked.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class DismissIndicatorDrawer(
    val dismissState: DismissStates,
    val firstCycleAlpha: Animatable2<Float>,
    val secondCycleAlpha: Animatable2<Float>,
    val outerRadius: Float,
    val outerScale: Animatable2<Float>,
    val innerScale: Animatable2<Float>,
    val iconCenterX: Float,
    val iconCenterY: Float,
    val circleColor: Color,
    val arrowX: State<Float>,
    val arrowRotate: State<Float>,
    val arrowScale: State<Float>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val drawScope = scope

        // In the two cycles the radius is read from the alpha animatables' current values; every
        // other state uses the fixed outerRadius.
        val radius = when (dismissState) {
            DismissStates.Cycle1 -> firstCycleAlpha.value
            DismissStates.Cycle2 -> secondCycleAlpha.value
            else -> outerRadius
        }

        // This value is passed as the colored circle's alpha; states other than the two cycles use
        // 0.96.
        val scale = when (dismissState) {
            DismissStates.Cycle1 -> outerScale.value
            DismissStates.Cycle2 -> innerScale.value
            else -> 0.96f
        }

        // Only Dismissed draws at the canvas center; other states shift right by iconCenterX and
        // up by iconCenterY, e.g. center (100, 100) with offsets 20 and 30 gives (120, 70).
        val center = when (dismissState) {
            DismissStates.Dismissed -> drawScope.center
            else -> Offset(drawScope.center.x + iconCenterX, drawScope.center.y - iconCenterY)
        }

        drawScope.drawCircle(color = circleColor, radius = radius, center = center, alpha = scale)

        // The white circle follows the pulse at a fraction of its radius
        val innerCircleRadius = when (dismissState) {
            // For example, firstCycleAlpha at 50 gives an inner radius of 8.8.
            DismissStates.Cycle1 -> (firstCycleAlpha.value * 0.176).toFloat()
            DismissStates.Cycle2 -> (secondCycleAlpha.value * 0.176).toFloat()
            else -> arrowX.value
        }

        // Matches the colored circle's alpha during the cycles and is fully opaque otherwise.
        val innerCircleAlpha = when (dismissState) {
            DismissStates.Cycle1 -> outerScale.value
            DismissStates.Cycle2 -> innerScale.value
            else -> 1.0f
        }

        drawScope.drawCircle(
            color = Color.White,
            radius = innerCircleRadius,
            center = drawScope.center,
            alpha = innerCircleAlpha
        )

        // Outside Dismissed and IconClicked, arrowRotate drives this circle's radius and
        // arrowScale its alpha.
        drawScope.drawCircle(
            color = Color.White,
            radius = if (dismissState != DismissStates.Dismissed && dismissState != DismissStates.IconClicked) {
                arrowRotate.value
            } else {
                0.0f
            },
            center = drawScope.center,
            alpha = if (dismissState != DismissStates.Dismissed && dismissState != DismissStates.IconClicked) {
                arrowScale.value
            } else {
                0.0f
            },
        )

    }
}
