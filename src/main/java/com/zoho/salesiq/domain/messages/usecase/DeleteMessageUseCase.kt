/*
 * Asks the message repository to delete a message named by conversation, chat and uid, returning
 * its SiqResult unchanged.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject
import kotlin.Unit

class DeleteMessageUseCase @Inject constructor(private val messageRepository: BaseMessageRepository) {

    /**
     * Unlike the other delete use cases, this one also takes conversationId, passed through with
     * the nullable uid unchecked.
     */
    suspend operator fun invoke(portal: Portal?, chatId: String?, conversationId: Long, uid: String?): SiqResult<Unit> {
        return messageRepository.deleteMessage(portal,chatId, conversationId, uid)
    }

}
