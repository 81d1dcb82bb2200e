/*
 * Saves a message draft by handing id, portal and text to the repository, which must be a
 * ConversationRepository2.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class ConversationsInteractor3(
    val conversationsRepository: ConversationsRepository
) {

    suspend fun fetchPortalConversation(
        id: Long, portal: Portal, text: String
    ) = (conversationsRepository as ConversationRepository2).updateMessageDraft(id, portal, text)

}
