/*
 * Forwards a status change for one message in a chat to the message repository and returns its
 * SiqResult unchanged.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

class UpdateMessageStatusUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    /**
     * The repository takes time before clientMessageId, the reverse of this method's parameter
     * order, so keep that swap when changing either signature.
     */
    suspend operator fun invoke(
        portal: Portal,
        chatId: String,
        clientMessageId: String?,
        time: Long,
        status: Int
    ): SiqResult<Unit> = messageRepository.updateMessageStatus(portal, chatId, time, clientMessageId, status)
}
