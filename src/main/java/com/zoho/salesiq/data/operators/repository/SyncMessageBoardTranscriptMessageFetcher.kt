package com.zoho.salesiq.data.operators.repository

import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.domain.common.entities.Portal

class SyncMessageBoardTranscriptMessageFetcher(
        private val repository: OperatorConversationsRepository,
        private val portal: Portal,
        private val chatId: String
) : suspend (String, String, Long?) -> MessageEntity? {
    /**
     * This binds the portal's soid and this chat id, so callers supply only the uid, client
     * message id and time.
     */
    override suspend fun invoke(uid: String, clientMessageId: String, time: Long?): MessageEntity? =
            repository.localDataSource.getMessage(portal.soid, chatId, uid, clientMessageId, time)
}
