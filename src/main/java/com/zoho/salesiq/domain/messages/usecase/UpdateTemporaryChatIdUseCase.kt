/*
 * Hands a portal, chat id and uvid straight to the message repository's temporary chat id update.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

class UpdateTemporaryChatIdUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository,
) {
    /**
     * Operator form allows useCase(portal, chatId, uvid) inside a coroutine; the repository's
     * SiqResult returns unchanged.
     */
    suspend operator fun invoke(
        portal: Portal,
        chatId: String,
        uvid: String,
    ): SiqResult<Unit> = messageRepository.updateTemporaryChatId(
        portal,
        chatId,
        uvid,
    )
}
