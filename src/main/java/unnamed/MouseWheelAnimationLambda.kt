/*
 * Per-frame animation callback that feeds the scroller the change since the last frame. It stops
 * the animation when the scroller falls short or the cancel predicate fires. lastValue is shared
 * across frames and holds the total applied so far.
 */
package unnamed

import kotlin.jvm.internal.Ref

class MouseWheelAnimationLambda(
    val lastValue: Ref.FloatRef,
    val scroller: MouseWheelScroller,
    val scrollScope: ScrollBlockScope,
    val shouldCancelAnimation: (Float) -> Boolean
) : (TransitionHolder) -> Unit {

    override fun invoke(animationScope: TransitionHolder) {
        // For example, current 30 and lastValue 20 give a delta of 10, and lastValue rises to 30
        // only if the scroller consumed all 10.
        val delta = (animationScope.currentValue.value as Number).toFloat() - lastValue.element
        if (!FloatUtils.isNearZero(delta)) {
            // Stop when the scroller could not consume the whole step.
            if (!FloatUtils.isNearZero(delta - scroller.consumeScroll(scrollScope, delta))) {
                animationScope.finish()
                return
            }
            lastValue.element += delta
        }
        if (shouldCancelAnimation(lastValue.element)) {
            animationScope.finish()
        }
    }
}
