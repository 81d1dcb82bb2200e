/*
 * Resets a chat's state to 0, then reloads that chat's conversations if a portal is available.
 */
package unnamed

class ClearChatSuspendLambda(
    private val helper: ConversationsJavaHelper,
    private val chatId: String,
) {
    suspend operator fun invoke() {
        helper.updateChatState(0, chatId)
        val portal = Annotations.getPortal()
        // Without a portal, only the state reset happens.
        if (portal != null) {
            helper.conversationsFetcher.loadConversations(portal, chatId)
        }
    }
}
