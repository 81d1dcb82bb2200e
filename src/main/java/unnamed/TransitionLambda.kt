/*
 * Picks the animation spec for an enter/exit transition segment. Entering uses the enter
 * transition's spec, and exiting uses the exit transition's spec. Other segments, or a missing
 * spec, fall back to the same default.
 */
package unnamed

import kotlin.jvm.functions.Function1

class TransitionLambda(private val enter: EnterTransition, private val exit: ExitTransition) :
    Function1<TransitionSegment<EnterExitState>, FiniteAnimationSpec<*>> {
    override fun invoke(segment: TransitionSegment<EnterExitState>): FiniteAnimationSpec<*> =
        when {
            // PreEnter to Visible counts as entering. The cast requires enter to be a
            // TransitionStateHolder.
            segment.isTransitioningTo(EnterExitState.PreEnter, EnterExitState.Visible) -> (enter as TransitionStateHolder).data.transition?.animationSpec ?: androidx.compose.animation.c.b
            segment.isTransitioningTo(EnterExitState.Visible, EnterExitState.PostExit) -> (exit as ExitTransitionStateHolder).source.transition?.animationSpec ?: androidx.compose.animation.c.b
            else -> androidx.compose.animation.c.b
        }
}
