/*
 * Forwards a message update to the message repository, keyed by chat and client message id and
 * carrying the message uid and status.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

class UpdateMessageUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    /**
     * Unlike the other update use cases here, the result carries an Int, which the repository
     * supplies and this method returns unchanged.
     */
    suspend operator fun invoke(
        portal: Portal,
        chatId: String,
        clientMessageId: String,
        messageUid: String,
        status: Int
    ): SiqResult<Int> = messageRepository.updateMessages(portal, chatId, clientMessageId, messageUid, status)
}
