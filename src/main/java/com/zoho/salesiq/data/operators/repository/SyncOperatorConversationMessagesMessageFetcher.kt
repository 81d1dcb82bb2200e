package com.zoho.salesiq.data.operators.repository

import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.domain.common.entities.Portal

class SyncOperatorConversationMessagesMessageFetcher(
        private val repository: OperatorConversationsRepository,
        private val portal: Portal,
        private val chatId: String
) : suspend (String, String, Long?) -> MessageEntity? {
    /**
     * It can be passed wherever a (uid, client message id, time) message lookup is expected, scoped to one
     * chat.
     */
    override suspend fun invoke(uid: String, clientMessageId: String, time: Long?): MessageEntity? =
            repository.localDataSource.getMessage(portal.soid, chatId, uid, clientMessageId, time)

}
