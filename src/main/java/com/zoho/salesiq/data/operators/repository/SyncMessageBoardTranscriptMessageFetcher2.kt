package com.zoho.salesiq.data.operators.repository

import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.domain.common.entities.Portal

class SyncMessageBoardTranscriptMessageFetcher2(
    private val repository: OperatorConversationsRepository,
    private val portal: Portal,
    private val chatId: String
) : suspend (String, String, Long?) -> MessageEntity? {
    /**
     * Lookups are fixed to the soid and chatId given here, and callers pass uid, client message id and time.
     */
    override suspend fun invoke(uid: String, clientMessageId: String, time: Long?): MessageEntity? =
        repository.localDataSource.getMessage(portal.soid, chatId, uid, clientMessageId, time)
}
