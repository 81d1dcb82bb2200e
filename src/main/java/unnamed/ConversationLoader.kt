package unnamed

import com.zoho.salesiq.domain.conversations.entities.Conversation

/**
 * Resolves the conversation id of a chat through [ConversationsHelper], fetches it
 * and turns the result into a [Conversation].
 */
class ConversationLoader(
    private val helper: ConversationsHelper,
    private val chatId: String
) {
    /** Returns the conversation, or null when a lookup has no result. */
    suspend fun load(): Conversation? {
        val portal = AppUtils.getCurrentPortal()
        // A failed or empty id lookup returns null without fetching; a failed fetch below also
        // ends in null.
        val conversationId = helper.conversationIdResolver.resolve(portal, chatId).getOrNull() ?: return null
        val result = helper.conversationByIdFetcher.fetchConversation(AppUtils.getCurrentPortal(), conversationId)
        return result.getOrNull()?.toConversation()
    }
}
