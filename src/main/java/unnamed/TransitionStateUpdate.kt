/*
 * Drives an animated transition to a target state at a given fraction, then waits for completion
 * and finishes it; a changed target resets the animation and restarts timing from zero.
 */
package unnamed

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class TransitionStateUpdate(
    private val targetState: Any?,
    private val oldTargetState: Any?,
    private val owner: TransitionStateImpl,
    private val transition: AnimatedContentParams,
    private val fraction: Float
) : suspend () -> Unit {

    override suspend operator fun invoke(): Unit = coroutineScope {
        if (targetState != oldTargetState) {
            owner.resetAnimation()
        } else {
            owner.job = null
            // An unchanged, already current target needs no work.
            if (owner.currentStateHolder.value == targetState) {
                return@coroutineScope
            }
        }
        if (targetState != oldTargetState) {
            transition.setTargetState(targetState)
            transition.setStartTime(0)
            owner.targetStateHolder.value = targetState
            transition.setFraction(fraction)
        }
        owner.applyFraction(fraction)

        // Frames are awaited in a child only while the runner runs; otherwise the frame time is
        // reset.
        if (owner.animationRunner.isRunning()) {
            launch {
                owner.awaitTransitionFrames()
            }
        } else {
            owner.lastFrameTime = Long.MIN_VALUE
        }
        owner.awaitCompletion()
        owner.finishTransition()
    }
}
