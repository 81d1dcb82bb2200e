/*
 * Animates from 0 to the target offset and, on each frame, dispatches the change since the last
 * frame as a user-input scroll through the controller, adding the consumed amount to
 * previousValue.
 */
package unnamed

import kotlin.jvm.internal.Ref

suspend fun ScrollBlockScope.semanticsScrollBy(
    controller: ScrollController,
    offset: Long,
    previousValue: Ref.FloatRef
) {
    val target = controller.toFloat(offset)
    AnimationRunner.animateToWithDefaults(0f, target) { value, velocity ->

        val delta = value - previousValue.element
        val deltaOffset = controller.toOffset(controller.reverseIfNeeded(delta))
        val source = ScrollSource.UserInput
        val logic = (this as ScrollBlockScopeImpl).controller
        val body = controller.reverseIfNeeded(
            controller.toFloat(ScrollController.dispatchScroll(logic, logic.scrollScope, deltaOffset, source))
        )
        // Only the consumed amount is added: with previousValue 0, value 10 and 6 consumed,
        // previousValue becomes 6, so a next value of 15 dispatches 9.
        previousValue.element += body
    }
}
