/*
 * Drives one animated content change toward targetState. If the target differs from the one held,
 * it resets the animator's animations and fraction, restarts the transition's play time, keeps the
 * old target as the current state and stores the new one. It then waits for frames until the new
 * target is applied, and returns at once if the current state already equals the target. Otherwise
 * it continues any unfinished fraction with an AnimationProgress that keeps the previous velocity,
 * runs it, waits for the state to settle and sets the fraction back to 0.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong

class TransitionAnimateInnerLambda(
    private val animator: FrameAnimator<Any?>,
    private val targetState: Any?,
    private val transition: AnimatedContentParams<Any?>,
    private val animationSpec: AnimationSpecBase?,
) {
    suspend fun invoke(scope: CoroutineScope) {
        val current = this.animator.targetStateHolder.value
        // Retarget when the requested state differs from the held target
        if (this.targetState != current) {
            FrameAnimator.resetAnimations(this.animator)
            this.animator.updateFraction(0.0f)
            this.transition.updateTarget(this.targetState)
            this.transition.updatePlayTime(0L)
            // The old target becomes the current state, so the animation starts from what was last
            // requested.
            this.animator.updateCurrentState(current)
            this.animator.targetStateHolder.value = this.targetState
        }
        val mutex = this.animator.mutex
        // settledTargetState is read under the animator's mutex, and finally makes sure the mutex
        // is released even if the read throws.
        mutex.lock()
        val settledTargetState = try {
            this.animator.settledTargetState
        } finally {
            mutex.unlock(null)
        }

        // Wait for a frame and for the new target to be applied unless it is already settled
        if (this.targetState != settledTargetState) {
            // Long.MIN_VALUE means no frame has been seen yet, so the first-frame callback is
            // scheduled on the frame clock; otherwise the code waits for the next frame.
            if (this.animator.frameTimeNanos == Long.MIN_VALUE) {
                frameClockOf(coroutineContext).runOnFrame(this.animator.firstFrameCallback)
            } else {
                this.animator.awaitNextFrame()
            }
            FrameAnimator.awaitTargetApplied(this.animator)
        }

        if (this.animator.currentStateHolder.value == this.targetState) {
            return
        }

        // Transition wasn't finished, the progress is carried over into a new animation
        if (this.animator.fractionState.floatValue() < 1.0f) {
            var animation = this.animator.currentAnimation
            val spec = this.animationSpec?.vectorize(Float.vectorConverter)
            // A new or re-specced animation is needed only when there is none or the vectorized
            // spec has changed.
            if (animation == null || spec != animation.spec) {
                val previousSpec = animation?.spec
                val velocity = if (animation != null && previousSpec != null) {
                    previousSpec.getVelocity(
                        animation.progressNanos,
                        animation.value,
                        FrameAnimator.target1,
                        animation.initialVelocity ?: FrameAnimator.zeroVelocity
                    )
                } else if (animation != null && animation.progressNanos != 0L) {
                    // Without a spec, the velocity is one full fraction per duration. Example:
                    // 500,000,000 ns is 0.5 s, which gives 2.0; a zero duration gives zero
                    // velocity.
                    val durationNanos = animation.durationNanos
                    val durationSeconds =
                        (if (durationNanos == Long.MIN_VALUE) this.animator.totalDurationNanos else durationNanos) / 1E9f
                    if (durationSeconds <= 0.0f) FrameAnimator.zeroVelocity else FloatVector(1.0f / durationSeconds)
                } else {
                    FrameAnimator.zeroVelocity
                }
                if (animation == null) {
                    animation = AnimationProgress()
                }
                val value = animation.value
                animation.spec = spec
                animation.isComplete = false
                animation.start = this.animator.fractionState.floatValue()
                value.set(this.animator.fractionState.floatValue(), 0)
                val totalDurationNanos = this.animator.totalDurationNanos
                animation.durationNanos = totalDurationNanos
                animation.progressNanos = 0L
                animation.initialVelocity = velocity
                // Without a spec, the remaining time is the unfinished share of the total.
                // Example: fraction 0.25 with 400 ms total leaves 300 ms.
                animation.remainingNanos = spec?.getDurationNanos(value, FrameAnimator.target1, velocity)
                    ?: ((1.0 - this.animator.fractionState.floatValue()) * totalDurationNanos).roundToLong()
                this.animator.currentAnimation = animation
            }
        }

        // The current state is updated only after runAnimation returns, and the fraction is reset
        // only once the state has settled.
        FrameAnimator.runAnimation(this.animator)
        this.animator.updateCurrentState(this.targetState)
        FrameAnimator.awaitStateSettled(this.animator)
        this.animator.updateFraction(0.0f)
    }
}
