/*
 * Records the state, then under its mutex stores the computed state and resumes any waiting
 * continuation. It clears that continuation so it is never resumed twice, and unlocks in finally
 * even when an exception is thrown.
 */
package unnamed

import kotlin.coroutines.resume

suspend fun runTransitionState(transitionState: TransitionState) {
    val stateImpl = transitionState as TransitionStateImpl
    val scope = stateRecorder

    scope.record(stateImpl, recordKey, stateImpl.stateKey)
    val mutex = stateImpl.mutex
    mutex.lock()
    try {
        stateImpl.currentState = transitionState.computeState()

        stateImpl.pendingContinuation?.apply {
            resume(transitionState.computeState())
        }

        stateImpl.pendingContinuation = null
    } finally {
        mutex.unlock(null)
    }
}
