/*
 * Delegates sending a chat's pending messages for a portal to the agent store and returns its
 * result.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class PortalUpdateUseCase2(private val repository: AgentStore) {
    suspend fun execute(portal: Portal, chatId: Long, messages: List<com.zoho.salesiq.data.chat.common.db.ConversationEntity>) =
        repository.sendPendingMessages(portal, chatId, messages)
}
