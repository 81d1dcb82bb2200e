/*
 * Calls loadConversations on the owner with null and 0L.
 */
package unnamed

class LongResultContinuation(private val owner: PortalConversationsUseCase3) {
    suspend fun invokeSuspend() = owner.loadConversations(null, 0L)
}
