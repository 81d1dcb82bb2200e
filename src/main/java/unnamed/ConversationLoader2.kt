/*
 * Forwards portal, limit, lastTime and query unchanged to the repository's loadRecentConversations
 * and returns its result, suspending while it runs.
 */
package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.domain.common.entities.Portal

class ConversationLoader2(private val conversationsRepository: ConversationsRepository) {

    suspend fun loadConversations(portal: Portal, limit: Int?, lastTime: Long?, query: String?) =
        conversationsRepository.loadRecentConversations(portal, limit, lastTime, query)

}
