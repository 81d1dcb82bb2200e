/*
 * Runs a fling inside a scroll block and writes the leftover motion back into result. It takes the
 * component of available that matches the controller's orientation and applies applyDirection. It
 * then animates through flingAnimator in a FlingScrollScope and applies the direction again to
 * what remains.
 */
package unnamed

import kotlin.jvm.internal.Ref

public class AnimateOffsetLambda(
    private val controller: ScrollController,
    private val result: Ref.LongRef,
    private val available: Long,
) {
    public suspend fun invoke(receiver: ScrollBlockScope) {
        val scope = FlingScrollScope(receiver, controller)
        val previous = result.element
        val velocity = controller.applyDirection(if (controller.orientation == Orientation.Horizontal) {
            VelocityHolder.getX(available)
        } else {
            VelocityHolder.getY(available)
        })
        // The animator returns the part of the velocity it did not use, and this becomes the new
        // value along the scroll axis.
        val remaining = controller.flingAnimator.animate(scope, velocity)
        val offsetScaled = controller.applyDirection(remaining)
        // Only the component along the scroll orientation is replaced
        result.element = if (controller.orientation == Orientation.Horizontal) {
            VelocityHolder.copyDefault(offsetScaled, 0.0f, 2, previous)
        } else {
            VelocityHolder.copyDefault(0.0f, offsetScaled, 1, previous)
        }
    }
}
