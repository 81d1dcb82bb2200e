/*
 * Picks the fade animation spec for a visibility transition. It uses the enter fade for PreEnter
 * to Visible and the exit fade for Visible to PostExit. Any other segment, or a missing fade,
 * falls back to androidx.compose.animation.c.b.
 */
package unnamed

class TransitionSpecSelector(
    private val enter: EnterAnimation,
    private val exit: ExitAnimation
) : Function1<TransitionSegment, FiniteSpec> {
    override fun invoke(segment: TransitionSegment): FiniteSpec {
        if (segment.isTransitioningTo(ExitState.PreEnter, ExitState.Visible)) {
            return (enter as TransitionStateHolder).data.fade?.animationSpec ?: androidx.compose.animation.c.b
        } else if (segment.isTransitioningTo(ExitState.Visible, ExitState.PostExit)) {
            return (exit as ExitAnimationImpl).data.fade?.animationSpec ?: androidx.compose.animation.c.b
        }
        return androidx.compose.animation.c.b
    }
}
