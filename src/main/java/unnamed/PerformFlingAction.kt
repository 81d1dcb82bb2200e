/*
 * Runs a decay animation from a fling velocity, passes each frame's position change to the scroll
 * scope, and returns the velocity left when the animation ends or is cancelled.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

internal suspend fun performFling(initialVelocity: Float, owner: ScrollState, scope: ScrollScope): Float {
    // Speeds of 1 or less return unchanged without animating; NaN also returns here because the
    // comparison is false.
    if (!(Math.abs(initialVelocity) > 1.0f)) return initialVelocity

    val velocityLeft = Ref.FloatRef()
    velocityLeft.element = initialVelocity

    // Starts at 0, matching the animation's initial value, so the first delta is measured from the
    // start.
    val lastValue = Ref.FloatRef()

    val animationState = ComposeHelpers.createSpec(
        initialValue = 0.0f,
        initialVelocity = initialVelocity
    )

    try {
        val decay = (owner.a)
        val onFrame: (TransitionHolder) -> Unit = { it: TransitionHolder ->
            val f = (it.currentValue.value as Number).toFloat() - lastValue.element
            val consumed = scope.a(f)
            lastValue.element = (it.currentValue.value as Number).toFloat()
            velocityLeft.element = (it.computeValue() as Number).toFloat()
            if (Math.abs(f - consumed) > 0.5f) it.finish()
            Unit
        }

        AnimationRunner.animateDecay(animationState, decay, onFrame)
    } catch (e: CancellationException) {
        // On cancellation, the remaining velocity is read from the animation state through its
        // converter.
        velocityLeft.element =
            ((animationState.a as (TwoWayConverter)).b.invoke(animationState.c) as Number).toFloat()
    }

    return velocityLeft.element
}
