/*
 * Fetches the last message time of a chat from the message repository, returning its SiqResult
 * unchanged.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

class GetLastMessageTimeUseCase @Inject constructor(private val messageRepository: BaseMessageRepository) {

    /**
     * The result wraps a nullable Long, so even a returned value may be null.
     */
    suspend operator fun invoke(portal: Portal?, chatId: String?): SiqResult<Long?> {
        return messageRepository.getLastMessageTime(portal, chatId)
    }

}
