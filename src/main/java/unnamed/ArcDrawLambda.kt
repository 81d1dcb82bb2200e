/*
 * Calls a5c.b twice on the given scope: first with 0, 360, backgroundColor and stroke, then with
 * color, stroke and a start and span worked out from four qje values. Those values are read
 * through value as Number on each invoke, so every call uses their current state.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.max

class ArcDrawLambda(
    private val backgroundColor: Long,
    private val stroke: rpe,
    private val strokeWidth: Float,
    private val color: Long,
    private val currentRotation: qje,
    private val endAngle: qje,
    private val startAngle: qje,
    private val baseRotation: qje
) : (k35) -> Unit {

    override fun invoke(drawScope: k35) {
        a5c.b(
            drawScope,
            0.0f,
            360.0f,
            backgroundColor,
            stroke
        )
        // Each unit of currentRotation adds 216, wrapped to 360: value 2 gives 432 % 360 = 72.
        val rotationOffset = (currentRotation.value as Number).toInt() * 216.0f % 360.0f
        val sweep = abs((endAngle.value as Number).toFloat() - (startAngle.value as Number).toFloat())
        val rotation = (baseRotation.value as Number).toFloat() + (rotationOffset + -90.0f)
        val start = (startAngle.value as Number).toFloat() + rotation
        a5c.b(
            drawScope,
            start + (if (stroke.c == tpe.a.getButt_KaPHkGw()) {
                0.0f
            } else {
                // Half the stroke width, converted to degrees on the indicator's radius.
                strokeWidth / (a5c.a / 2) * 57.29578f / 2.0f
            }),
            // Keep a minimal sweep so the arc is never empty.
            max(sweep, 0.1f),
            color,
            stroke
        )
    }
}
