/*
 * Per-frame callback of a fling animation. Each frame it scrolls by the change since the last
 * frame and stores the new value and velocity in the shared refs. It cancels when layout info is
 * missing, when scrollTowardsIndex returns true, or when the scroll falls short.
 */
package unnamed

import kotlin.jvm.internal.Ref

class SpringFlingLambda(
    private val lastValue: Ref.FloatRef,
    private val scrollScope: ScrollingScope,
    private val velocityLeft: Ref.FloatRef,
    private val flingState: FlingState,
    private val targetIndex: Int
) : (TransitionHolder) -> Unit {

    override fun invoke(animationScope: TransitionHolder) {
        val current = animationScope.currentValue
        // Example: last value 10 and current value 25 give a delta of 15. If scrollBy consumes 12,
        // the gap of 3 exceeds 0.5 and the animation is cancelled.
        val delta = (current.value as Number).toFloat() - lastValue.element
        val consumed = scrollScope.scrollBy(delta)
        // lastValue is updated before any cancel, so the next delta is measured from this frame.
        lastValue.element = (current.value as Number).toFloat()
        velocityLeft.element = (animationScope.computeValue() as Number).toFloat()
        val layoutInfo = flingState.scrollState.currentInfo()
        if (layoutInfo == null) {
            animationScope.cancelAnimation()
            return
        }
        if (FlingState.scrollTowardsIndex(flingState, animationScope, layoutInfo, targetIndex, ScrollByReference(scrollScope))) {
            animationScope.cancelAnimation()
            return
        }
        // Stops once the scroll could not consume the whole delta
        if (Math.abs(delta - consumed) > 0.5f) {
            animationScope.cancelAnimation()
        }
    }
}
