/*
 * Asks the message repository to delete a chat's unsent messages and returns its SiqResult
 * unchanged.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject
import kotlin.Unit

class DeleteUnsentMessagesFromDbUseCase @Inject constructor(private val messageRepository: BaseMessageRepository) {

    /**
     * The repository call alone decides which messages count as unsent; this class adds no
     * filtering or error handling.
     */
    suspend operator fun invoke(portal: Portal?, chatId: String?): SiqResult<Unit> {
        return messageRepository.deleteUnsentMessages(portal, chatId)
    }

}
