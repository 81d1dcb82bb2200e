/*
 * Commits the stroke being drawn: it smooths the recorded path, extends it to a pending end point,
 * adds an arrow head for the arrow pen, then wraps it in a PathStyle for one of two callbacks. The
 * path, end point and pending value live in shared ika holders, read first and cleared last on
 * each enabled call.
 */
package unnamed

import android.graphics.PointF

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class ShapeCommitAction(
    val enabled: Boolean,
    val pathState: ika<Any?>,
    val arrowState: ika<Any?>,
    val colorState: ActivityHolder<*>,
    val strokeWidth: Float,
    val toolState: ToolState,
    val onPathReady: (PathStyle) -> Unit,
    val onLaserReady: (PathStyle) -> Unit,
    val pendingState: ika<Any?>,
) : () -> Unit {
    override fun invoke() {
        // When disabled nothing runs, so the holders keep their current stroke.
        if (!enabled) return

        val recordedPath = (pathState.value as DrawScope2) as RecordedPath

        // Re-trace the stroke through the midpoints of its points to smooth it
        if (!recordedPath.internalPath.isEmpty) {
            // Only each segment's first point is kept, and the stroke is rebuilt from these.
            val flatPoints = ArrayList<PointF>()
            val segments = PathSegmentIterator(recordedPath, ConicConvertStrategy.AsQuadratics)
            while (segments.hasNext()) {
                val point = segments.next().points
                flatPoints.add(PointF(point[0], point[1]))
            }

            // With fewer than two points the path is left as it was.
            if (flatPoints.size >= 2) {
                recordedPath.clear()
                recordedPath.moveTo(flatPoints[0].x, flatPoints[0].y)

                var i = 1
                // Each interior point becomes a control point, and the midpoint to the next point
                // becomes the curve's end. Points A, B, C give A followed by a curve via B ending
                // halfway between B and C; a final line then reaches C.
                while (i < flatPoints.size - 1) {
                    recordedPath.quadraticBezierTo(
                        flatPoints[i].x,
                        flatPoints[i].y,
                        (flatPoints[i].x + flatPoints[i + 1].x) / 2f,
                        (flatPoints[i].y + flatPoints[i + 1].y) / 2f
                    )
                    i++
                }
                recordedPath.lineTo(flatPoints[flatPoints.size - 1].x, flatPoints[flatPoints.size - 1].y)
            }
        }

        val endPoint = arrowState.value as l2b?
        if (endPoint != null) {
            // The high 32 bits hold the x float's bits and the low 32 bits hold y, so
            // 0x3F80000040000000 yields x 1.0 and y 2.0.
            val packed = endPoint.packedValue
            val tipX = Float.fromBits((packed shr 32).toInt())
            val tipY = Float.fromBits((packed and 0xffffffffL).toInt())
            ((pathState.value as DrawScope2) as RecordedPath).lineTo(tipX, tipY)

            // Only the arrow pen adds a head, and only to a non-empty path.
            if (toolState.toolType == PenType.ArrowPen) {
                val arrowPath = (pathState.value as DrawScope2) as RecordedPath
                if (!arrowPath.internalPath.isEmpty) {
                    val flatPoints = ArrayList<PointF>()
                    val segments = PathSegmentIterator(arrowPath, ConicConvertStrategy.AsQuadratics)
                    while (segments.hasNext()) {
                        val point = segments.next().points
                        flatPoints.add(PointF(point[0], point[1]))
                    }

                    // The arrow points away from a point some way back along the stroke
                    val lastPt = flatPoints[if (flatPoints.size >= 20) (flatPoints.size - 20) % (flatPoints.size - 1) else 0]

                    val arrowAngle = atan2(
                        (tipY - lastPt.y).toDouble(),
                        (tipX - lastPt.x).toDouble()
                    ).toFloat().toDouble()
                    // The three base points sit 50 units from the tip, 120 degrees apart, starting
                    // along the direction from lastPt to the tip.
                    val gap = 2 * Math.PI / 3
                    val arrowLength = 50.0
                    val baseX1 = cos(arrowAngle).toFloat() * arrowLength + tipX
                    val baseY1 = sin(arrowAngle).toFloat() * arrowLength + tipY
                    val baseX2 = cos(arrowAngle + gap) * arrowLength + tipX
                    val baseY2 = sin(arrowAngle + gap) * arrowLength + tipY
                    val baseX3 = cos(arrowAngle + 2 * gap) * arrowLength + tipX
                    val baseY3 = sin(arrowAngle + 2 * gap) * arrowLength + tipY
                    // Draws from the tip to the first base point, then the third, then jumps back
                    // and draws from the first to the second.
                    arrowPath.lineTo(tipX, tipY)
                    arrowPath.lineTo(baseX1.toFloat(), baseY1.toFloat())
                    arrowPath.lineTo(baseX3.toFloat(), baseY3.toFloat())
                    arrowPath.moveTo(baseX1.toFloat(), baseY1.toFloat())
                    arrowPath.lineTo(baseX2.toFloat(), baseY2.toFloat())
                }
            }
        }

        val pathValue = pathState.value as DrawScope2
        // Opacity is read as a percentage, so 40 becomes 0.4.
        val drawPath = PathStyle(
            pathValue,
            (colorState.value as ColorValue).packed,
            strokeWidth,
            toolState.opacity / 100f,
            toolState.toolType,
            FillType.Outline,
        )

        // A path whose bounds size matches getZero_NH_jbRc bitwise is not passed on, and shape and
        // laser strokes never reach onPathReady.
        if (!SizeValue.bitsEqual((pathValue as RecordedPath).bounds().size(), SizeValue.defaults.getZero_NH_jbRc()) &&
            toolState.toolType != PenType.Shapes &&
            toolState.toolType != PenType.LaserPen
        ) {
            onPathReady(drawPath)
        }

        // Laser strokes go to onLaserReady regardless of their bounds.
        if (toolState.toolType == PenType.LaserPen) {
            onLaserReady(drawPath)
        }

        // Resetting comes after the callbacks, so drawPath still holds the committed path while
        // the holder gets a new one.
        pendingState.value = null
        arrowState.value = null
        pathState.value = PathFactory.newPath()
    }
}
