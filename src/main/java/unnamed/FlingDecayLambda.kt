/*
 * Per-frame step of a decay animation that turns the animated value into scrolling. It scrolls by
 * the change since the previous frame and stores the computeValue result in velocityLeft. It
 * finishes the animation when the scroll falls short, when page info is missing, on a spring
 * hand-off near targetIndex, or when tryFling succeeds.
 */
package unnamed

import kotlin.jvm.internal.Ref

class FlingDecayLambda(
    private val lastValue: Ref.FloatRef,
    private val scrollScope: ScrollScope,
    private val velocityLeft: Ref.FloatRef,
    private val flingState: FlingState,
    private val canSpringThenFling: Boolean,
    private val targetIndex: Int,
    private val needSpringAfter: Ref.BooleanRef
) : (TransitionHolder) -> Unit {
    override fun invoke(scope: TransitionHolder) {
        val isRunning: State = scope.isRunning
        val currentValue: State = scope.currentValue
        val delta: Float = (currentValue.value as Number).toFloat() - this.lastValue.element
        val scrolledBy: Float = this.scrollScope.scrollBy(delta)
        // lastValue is updated before any finish check, so the next frame's delta starts from this
        // frame's value.
        lastValue.element = (currentValue.value as Number).toFloat()
        velocityLeft.element = (scope.computeValue() as Number).toFloat()
        // Stop the decay once the scroll could not consume the whole delta.
        val absVal: Float = delta - scrolledBy
        if (Math.abs(absVal) > 0.5f) {
            // Execution continues after finish, so the page checks below still run in this frame.
            scope.finish()
        }
        val s: PageInfo = flingState.springState.current() ?: run {
            scope.finish()
            return
        }
        if ((isRunning.value as Boolean) && canSpringThenFling) {
            // Example: with targetIndex 3, a positive value while on page 2, or a negative one
            // while on page 3, sets needSpringAfter and finishes.
            if ((scope.computeValue() as Number).toFloat() > 0.0f && s.index() == targetIndex - 1) {
                needSpringAfter.element = true
                scope.finish()
            } else if ((scope.computeValue() as Number).toFloat() < 0.0f && s.index() == targetIndex) {
                needSpringAfter.element = true
                scope.finish()
            }
        }
        if ((isRunning.value as Boolean) && flingState.tryFling(scope, s, targetIndex, ScrollByReference(scrollScope))) {
            scope.finish()
        }
    }
}
