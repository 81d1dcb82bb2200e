/*
 * Snaps a transition straight to a target state. It stops running animations, resets the frame
 * time and fraction, points both the transition and the state holders at the target, and then
 * finishes the transition.
 */
package unnamed

class TransitionTargetSuspend(
    private val transitionState: TransitionStateImpl,
    private val targetState: Any?,
    private val transition: AnimatedContentParams,
) {
    suspend operator fun invoke() {
        transitionState.endAnimations()
        // Resetting the frame time to Long.MIN_VALUE clears the last recorded frame before the
        // snap.
        transitionState.lastFrameTimeNanos = Long.MIN_VALUE
        transitionState.updateFraction(0f)
        // Tells whether the snap lands on the current state, the target state, or neither.
        val playTimeNanos =
            when (targetState) {
                transitionState.currentStateHolder.value -> -4.0f
                transitionState.targetStateHolder.value -> -5.0f
                else -> -3.0f
            }
        val unlocked = transition
        unlocked.updateTarget(targetState)
        unlocked.setPlayTimeNanos(0L)
        transitionState.targetStateHolder.value = targetState
        transitionState.updateFraction(0f)
        transitionState.updateCurrentState(targetState)
        unlocked.resetAnimationFraction(playTimeNanos)
        // Only when the target matched neither held state does it wait for the snap to be applied
        // before finishing.
        if (playTimeNanos == -3.0f) {
            TransitionStateImpl.awaitSnapApplied(transitionState)
        }
        unlocked.finishTransition()
    }
}
