/*
 * Starts the START_MEETING audio action in the background on the owner's scope and io dispatcher.
 */
package unnamed

import kotlinx.coroutines.launch

class StartMeetingCoroutine(private val owner: UiEventManager) {
    suspend operator fun invoke() {
        val action = AudioAction.START_MEETING
        // Failures while launching are captured and ignored
        runCatching {
            owner.scope.launch(CoroutineDispatchers.io) {
                // Errors thrown here reach the scope, not runCatching.
                action.dispatch(owner)
            }
        }
    }
}
