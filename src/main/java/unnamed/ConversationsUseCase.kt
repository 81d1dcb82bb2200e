/*
 * Fetches a conversation's translated messages for a portal and language code by delegating to the
 * repository, cast to ConversationRepository2.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class ConversationsUseCase(val conversationsRepository: ConversationsRepository2) {

    suspend fun fetchConversation(conversationId: Long, portal: Portal, languageCode: String): SiqResult<*> =
        (this.conversationsRepository as ConversationRepository2).fetchTranslatedMessage(
            conversationId,
            portal,
            languageCode
        )
}
