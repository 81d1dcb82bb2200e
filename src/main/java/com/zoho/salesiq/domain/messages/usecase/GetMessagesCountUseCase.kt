/*
 * Suspend use case that returns the repository's message count for one chat as SiqResult<Int>,
 * adding no logic of its own.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

class GetMessagesCountUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    suspend operator fun invoke(portal: Portal, chatId: String): SiqResult<Int> {
        return messageRepository.getMessagesCount(portal, chatId)
    }
}
