package com.zoho.salesiq.data.operators.repository

import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.domain.common.entities.Portal

class SyncMessageBoardTranscriptMessageFetcher(
        private val repository: OperatorConversationsRepository,
        private val portal: Portal,
        private val chatId: String
) : suspend (String, String, Long?) -> MessageEntity? {
    /**
     * This binds the portal's soid and this chat id, so callers supply only time, sender and
     * limit.
     */
    override suspend fun invoke(time: String, from: String, limit: Long?): MessageEntity? =
            repository.localDataSource.getMessage(portal.soid, chatId, time, from, limit)
}
