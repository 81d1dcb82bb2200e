/*
 * Turns the repository's local message lookup into a suspend function type, fixing the portal's
 * soid and one chat id.
 */
package com.zoho.salesiq.data.operators.repository

import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.domain.common.entities.Portal

class SyncOperatorConversationMessagesMessageFetcher2(
    private val repository: OperatorConversationsRepository,
    private val portal: Portal,
    private val chatId: String
) : suspend (String, String, Long?) -> MessageEntity? {
    /**
     * Callers supply the uid, client message id and time, and a null result is passed through
     * unchanged.
     */
    override suspend fun invoke(uid: String, clientMessageId: String, time: Long?): MessageEntity? =
        repository.localDataSource.getMessage(portal.soid, chatId, uid, clientMessageId, time)

}
