/*
 * Seeks the transition state toward the entry just below the top of the back stack, using the
 * current progress value, and does nothing when the stack holds one entry or none.
 */
package unnamed

/** Suspend body that seeks the transition towards the previous back stack entry. */
class BackStackTransitionLambda(
    private val transitionState: TransitionStateImpl,
    private val currentBackStack: qje,
    private val progress: oia
) {
    suspend operator fun invoke(scope: TaskScope) {
        if ((currentBackStack.getValue() as List<*>).size > 1) {
            val entry = (currentBackStack.getValue() as List<*>)
                .get((currentBackStack.getValue() as List<*>).size - 2) as ChatEntry
            val state = transitionState
            val f = (progress as FloatStateImpl).currentValue()
            state.seekTo(f, entry)
        }
    }
}
