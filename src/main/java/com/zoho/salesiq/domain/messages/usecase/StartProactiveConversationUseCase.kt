/*
 * Wraps the repository's proactive-conversation start in an injectable class that callers invoke
 * like a function, returning the repository's SiqResult unchanged.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

/**
 * A Use Case that starts a proactive conversation.
 */
class StartProactiveConversationUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    /**
     * Passes every argument in the same order to startProactiveConversation, with no checks or
     * changes here.
     */
    suspend operator fun invoke(
        portal: Portal,
        chatId: String,
        uvid: String,
        departmentId: Long,
        clientMessageId: String,
        message: String
    ): SiqResult<Unit> = messageRepository.startProactiveConversation(portal, chatId, uvid, departmentId, clientMessageId, message)
}
