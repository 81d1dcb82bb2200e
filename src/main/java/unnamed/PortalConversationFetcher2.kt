/*
 * Passes a portal and a channel id straight to the conversations repository's detectLanguage call
 * and returns its result.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class PortalConversationFetcher2(
    val conversationsRepository: ConversationsRepository2
) {
    suspend fun fetchPortalConversation(
        portal: Portal,
        channelId: String
    ) = conversationsRepository.detectLanguage(portal, channelId)
}
