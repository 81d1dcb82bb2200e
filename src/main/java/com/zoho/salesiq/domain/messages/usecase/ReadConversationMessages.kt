/*
 * Marks a conversation's messages as read by forwarding to BaseMessageRepository and returning its
 * SiqResult.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

class ReadConversationMessages @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    /**
     * conversationId is required, while chatId and messageUId may be null. All four reach the
     * repository in this order.
     */
    suspend operator fun invoke(
        portal: Portal?, conversationId: Long, chatId: String?, messageUId: String?
    ): SiqResult<Unit> = messageRepository.readConversationMessages(portal, conversationId, chatId, messageUId)
}
