/*
 * Forwards a request to sync one conversation's messages to the injected repository, passing every
 * argument through unchanged and in the same order, and returns whatever that repository call
 * returns.
 */
package com.zoho.salesiq.domain.operators.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorConversationsRepository
import javax.inject.Inject

class SyncOperatorConversationMessagesUseCase @Inject constructor(
    private val repository: BaseOperatorConversationsRepository
) {
    /**
     * Only portal, conversationId and chatId are required; index, both time bounds and from
     * default to null and reach the repository as null when omitted.
     */
    suspend operator fun invoke(
        portal: Portal,
        conversationId: Long,
        chatId: String,
        index: Int? = null,
        fromTime: Long? = null,
        toTime: Long? = null,
        from: String? = null
    ) = repository.syncOperatorConversationMessages(
        portal, conversationId, chatId, index, fromTime, toTime, from
    )
}
