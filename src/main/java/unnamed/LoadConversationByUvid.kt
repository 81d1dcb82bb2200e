/*
 * Fetches one conversation by uvid for the current portal and converts it to a Conversation,
 * returning null when the fetch result holds no value.
 */
package unnamed

import com.zoho.salesiq.domain.conversations.entities.Conversation

private suspend fun ConversationsJavaHelper.loadConversationByUvid(uvid: String): Conversation? {
    val portal = AppUtils.getCurrentPortal()
    val conversationFromAPI =
        getSingleConversationByUvid.fetchConversation(portal, uvid).getOrNull() ?: return null
    return BundleArgsHelper.toConversation(conversationFromAPI)
}
