/*
 * Runs the inner animation step in a child coroutineScope, which returns only after the step and
 * any children finish, and then calls finishTransition; if the step throws, finishTransition is
 * skipped.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

internal class TransitionAnimateLambda(
    private val transition: AnimatedContentParams<Any?>,
    private val animator: FrameAnimator<Any?>,
    private val targetState: Any?,
    private val animationSpec: AnimationSpecBase?
) {

    suspend fun invoke() {
        coroutineScope { TransitionAnimateInnerLambda(animator, targetState, transition, animationSpec).invoke(this) }
        transition.finishTransition()
    }
}
