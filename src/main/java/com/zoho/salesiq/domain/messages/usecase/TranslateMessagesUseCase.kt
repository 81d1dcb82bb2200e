package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

/**
 * A Use Case that translates messages between any two languages, given a chatId, and its conversationId.
 */
class TranslateMessagesUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    /**
     * @param sourceLanguage The source language of messages.
     * @param targetLanguage The target language to which the messages are to be translated to.
     */
    suspend operator fun invoke(
        portal: Portal,
        chatId: String,
        conversationId: Long,
        sourceLanguage: String,
        targetLanguage: String,
    ): SiqResult<Unit> =
        messageRepository.translateMessages(
            portal,
            chatId,
            conversationId,
            sourceLanguage,
            targetLanguage
        )
}
