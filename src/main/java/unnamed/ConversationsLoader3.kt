/*
 * Passes a chat status change, with its trigger time, portal and chat id, straight to the
 * conversations repository and returns the repository's result.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

internal class ConversationsLoader3(
    private val conversationsRepository:
        ConversationsRepository2
) {
    suspend operator fun invoke(status: Int, triggerTime: Long, portal: Portal?, chatId: String?) =
        conversationsRepository.updateChatStatus(status, triggerTime, portal, chatId)
}
