/*
 * Loads conversations through the interactor, passing null, 0L and 0.
 */
package unnamed

class DispatchContinuation(private val conversationsInteractor: ConversationsInteractor) {

    suspend fun invokeSuspend(): Any? {
        return conversationsInteractor.loadConversations(null, 0L, 0)
    }

}
