/*
 * Settles a navigation transition for one back-stack entry. If another entry is current, it
 * animates to this entry while holding the state's mutex. Otherwise it animates the progress
 * fraction back to zero.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class NavTransitionCoroutine(
    private val transitionState: TransitionStateImpl,
    private val backStackEntry: ChatEntry,
    private val transition: AnimationHost,
) {
    suspend fun invoke(scope: CoroutineScope) {
        if (transitionState.currentState.value != backStackEntry) {
            // Nothing runs when no transition is attached.
            transitionState.transition?.let {
                MutexRunner.runExclusive(
                    transitionState.mutex,
                    TransitionAnimateLambda(it, transitionState, backStackEntry, null, null)
                )
            }
        } else {
            // Total duration is reported in nanoseconds; the tween takes milliseconds.
            val duration = transition.totalDurationNanos().div(1_000_000)
            // The tween length scales with the progress that remains. For example, fraction 0.5 of
            // a 300 ms transition gives a 150 ms tween.
            val animatableFromTransition = transitionState.fraction.floatValue()
            val tween = AnimationSpecFactory.createTween(
                durationMillis = (transitionState.fraction.floatValue() * duration).toInt()
            )
            ValueAnimations.animate(
                initialValue = animatableFromTransition,
                targetValue = 0f,
                animationSpec = tween,
                block = TransitionFrameCallback(scope, 6, transitionState, backStackEntry)
            )
        }
    }
}
