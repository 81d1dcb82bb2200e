/*
 * Finishes a pending step. It casts the chat client from the dependency container, clears the
 * session's pending action, signals sync success, then runs the optional callback.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class CompleteSuspendLambda(
    private val onComplete: (() -> Unit)?
) {

    suspend operator fun invoke(scope: CoroutineScope): Unit {
        // Ensures the chat client has been initialised
        (ChatModule.dependencies.value as DependencyContainer).chatClient as ChatClient
        SessionManager.getInstance().pendingAction = null
        SyncEvents.syncChannel.success()
        onComplete?.invoke()
    }
}
