package unnamed

import kotlin.math.abs
import kotlin.math.max

/**
 * Draws the track and the progress arc of a circular progress indicator.
 */
class CircularIndicatorDrawer(
    private val trackColor: Long,
    private val stroke: StrokeStyle,
    private val currentRotation: ValueState<Float>,
    private val endAngle: ValueState<Float>,
    private val startAngle: ValueState<Float>,
    private val baseRotation: ValueState<Float>,
    private val strokeWidth: Float,
    private val color: Long,
) : (IndicatorDrawScope) -> Unit {
    override fun invoke(drawScope: IndicatorDrawScope) {

        // Draw track
        ProgressIndicatorDrawing.drawCircularIndicator(drawScope, 0.0f, 360.0f, trackColor, stroke)

        // Draw progress
        val startAngleOffset = currentRotation.value * 216.0f % 360.0f
        val sweep = abs(endAngle.value - startAngle.value)
        val rotation = baseRotation.value + (startAngleOffset + -90.0f)
        val start = startAngle.value + rotation

        // Half the angle covered by the stroke cap, converted from radians to degrees
        val capAngle = if (stroke.cap == StrokeCaps.Butt) {
            0.0f
        } else {
            // Example: strokeWidth 4 with diameter 40 gives 4 / 20 = 0.2 rad, about 11.46°, which
            // is halved to about 5.73°.
            strokeWidth / (ProgressIndicatorDrawing.circularIndicatorDiameter / 2) * 57.29578f / 2.0f
        }

        // The start is shifted by the cap angle. The sweep is floored at 0.1° so a zero-length arc
        // still draws.
        ProgressIndicatorDrawing.drawCircularIndicator(drawScope, start + capAngle, max(sweep, 0.1f), color, stroke)
    }
}
