/*
 * Forwards a single message insert to the injected BaseMessageRepository and returns its SiqResult
 * as is. Nothing is sent from here, and no state is kept.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

class InsertMessageUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    /**
     * Every argument, including portal and message, is nullable and is passed in the same order,
     * so the repository handles any null values.
     */
    suspend operator fun invoke(
        portal: Portal?,
        message: TranscriptMessage.Message?,
        replyMessageUid: String?,
        chatId: String?,
        status: Int?,
        type: Int?
    ): SiqResult<Unit> = messageRepository.insertMessage(portal, message, replyMessageUid, chatId, status, type)
}
