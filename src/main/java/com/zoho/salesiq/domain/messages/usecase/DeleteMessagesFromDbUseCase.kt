/*
 * Asks the message repository to delete the messages of one chat and returns its SiqResult
 * unchanged.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject
import kotlin.Unit

class DeleteMessagesFromDbUseCase @Inject constructor(private val messageRepository: BaseMessageRepository) {

    /**
     * No per-message filter is passed; only portal and chatId narrow the deletion, and both may be
     * null.
     */
    suspend operator fun invoke(portal: Portal?, chatId: String?): SiqResult<Unit> {
        return messageRepository.deleteMessages(portal, chatId)
    }

}
