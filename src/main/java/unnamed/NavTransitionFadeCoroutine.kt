/*
 * Drives a seekable transition from a progress value. A positive value seeks toward the current
 * target, and zero finishes the transition onto this back-stack entry.
 */
package unnamed

class NavTransitionFadeCoroutine(
    private val value: Float,
    private val transitionState: TransitionStateImpl,
    private val backStackEntry: ChatEntry
) {
    suspend operator fun invoke() {
        if (value > 0f) {
            transitionState.seekTo(value, transitionState.targetState.value)
        }
        if (value == 0f) {
            transitionState.transition?.let {
                // This step is skipped when both the current and target states already equal the
                // entry. A negative value does nothing at all.
                if (transitionState.currentState.value != backStackEntry || transitionState.targetState.value != backStackEntry) {
                    MutexRunner.runExclusive(
                        transitionState.mutex,
                        TransitionTargetSuspend(transitionState, backStackEntry, it, null)
                    )
                }
            }
        }
    }
}
