/*
 * Two suspend invoke overloads delegate to matching overloads of the repository's getMessage. One
 * returns a list of messages for a chat and type. The other returns a single optional message
 * located by uid, client message id and an optional time.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil
import javax.inject.Inject

class GetMessageUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    suspend operator fun invoke(
        portal: Portal,
        chatId: String,
        type: Int,
        currentUserWmsId: String,
        transStatus: TranslationUtil.Status
    ): SiqResult<List<TranscriptMessage.Message>?> {
        // The result passes through untouched, and the list inside SiqResult may itself be null.
        return messageRepository.getMessage(
            portal, chatId, type, currentUserWmsId, transStatus
        )
    }

    suspend operator fun invoke(
        portal: Portal,
        chatId: String,
        uid: String,
        clientMessageId: String,
        time: Long?,
        currentUserId: String,
        transStatus: TranslationUtil.Status
    ): SiqResult<TranscriptMessage.Message?> {

        // time is nullable and forwarded as is, so how a missing time is handled is left to the
        // repository.
        return messageRepository.getMessage(
            portal,
            chatId,
            uid,
            clientMessageId,
            time,
            currentUserId,
            transStatus
        )
    }
}
