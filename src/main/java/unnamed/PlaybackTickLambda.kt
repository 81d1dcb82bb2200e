/*
 * Reacts after re-reading an animator's total duration under the duration observer.
 */
package unnamed

import kotlin.math.roundToLong

class PlaybackTickLambda : (FrameAnimator) -> Unit {

    override fun invoke(animator: FrameAnimator) {
        val previousTime = animator.totalDurationNanos
        // The values before and after this read are compared next.
        TransitionUtils.durationObserver.value.observeReads(animator, TransitionUtils.onDurationChanged, animator.durationUpdater)

        val frameTimeNanos = animator.totalDurationNanos
        if (previousTime != frameTimeNanos) {

            val spring = animator.activeAnimation
            if (spring != null) {
                // If the active animation's own duration exceeds the new total, all animations
                // end.
                if (spring.durationNanos > frameTimeNanos) {
                    animator.endAnimations()
                } else {

                    spring.totalDurationNanos = frameTimeNanos
                    if (spring.animationSpec == null) {
                        // Without a spec, the remainder is the unfinished fraction of the total,
                        // so progress 0.25 with a total of 1000 ns gives 750.
                        spring.remainingNanos = ((1.0 - spring.progress.get(0)) * animator.totalDurationNanos).roundToLong()
                    }
                    return
                }

            } else if (frameTimeNanos != 0L) {
                // With no active animation and a nonzero new total, progress is recomputed.
                animator.updateProgress()
            }
        }
    }
}
