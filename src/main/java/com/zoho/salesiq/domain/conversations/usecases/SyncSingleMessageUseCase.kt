/*
 * Fetches a single message by its conversation, chat and message IDs through the conversations
 * repository and returns the Message result.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.data.conversations.datasources.remote.responses.Message
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class SyncSingleMessageUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {
    /**
     * updateInDb is passed on exactly as given. The repository decides from this flag what to do
     * with the fetched message.
     */
    suspend operator fun invoke(portal: Portal, conversationId: Long, chatId: String, messageId: String, updateInDb: Boolean): SiqResult<Message> {
        return conversationsRepository.syncSingleMessage(portal, conversationId, chatId, messageId, updateInDb)
    }
}
