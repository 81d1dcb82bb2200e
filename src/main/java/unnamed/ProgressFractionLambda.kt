/*
 * Looks up both anchor positions in the anchor map and divides the offset's distance from the
 * start by the span between the anchors. For example, start 0, target 200 and offset 50 give 0.25.
 */
package unnamed

import kotlin.math.abs

/** Progress of the offset between the current and the target anchor, kept within 0..1. */
class ProgressFractionLambda(
    private val owner: ChatScope,
) : Function0<Float> {

    override fun invoke(): Float {
        val anchors: AnchorPositions = owner.anchors()
        val startPosition = (anchors as MapDraggableAnchors2).positionOf(owner.currentValueState.value)
        val targetAnchors: AnchorPositions = owner.anchors()
        val targetPosition = (targetAnchors as MapDraggableAnchors2).positionOf(owner.targetValueState.value)
        val distance = abs(targetPosition - startPosition)
        val isNaN = distance.isNaN()
        // Returns 1 when the anchors coincide or the distance is NaN, which avoids dividing by
        // zero.
        val fraction: Float = if (!isNaN && distance > 1.0E-6f) {
            val progress = (owner.offset() - startPosition) / (targetPosition - startPosition)
            // Snaps values within 1e-6 of either end to exactly 0 or 1.
            if (progress < 1.0E-6f) 0.0f else if (progress > 0.999999f) 1.0f else progress
        } else {
            1.0f
        }
        return fraction
    }
}
