/*
 * Maps an enter/exit state to an alpha: 1 when visible, the enter fade's alpha before entering,
 * the exit fade's alpha after exiting, else 1.
 */
package unnamed

class TransitionAlphaLambda(
    private val enter: EnterTransition,
    private val exit: ExitTransition,
) : (EnterExitState) -> Float {
    override fun invoke(state: EnterExitState): Float {
        return when (state) {
            EnterExitState.Visible -> 1.0f
            EnterExitState.PreEnter -> (enter as EnterTransitionImpl).data.fade?.alpha ?: 1.0f
            EnterExitState.PostExit -> (exit as ExitTransitionImpl).data.fade?.alpha ?: 1.0f
        }
    }
}
