/*
 * Forwards a conversation-list sync request to the injected repository. Its optional paging,
 * time-range, operator and unread filters go straight onto that call, and the use case returns the
 * call's result unchanged.
 */
package com.zoho.salesiq.domain.operators.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorConversationsRepository
import javax.inject.Inject

class SyncOperatorConversationsUseCase @Inject constructor(
    private val repository: BaseOperatorConversationsRepository
) {
    /**
     * Every filter defaults to null and is passed on as null when omitted, but sync defaults to
     * true, so a caller must pass false explicitly to change it.
     */
    suspend operator fun invoke(
        portal: Portal,
        index: Int? = null,
        limit: Int? = null,
        fromTime: Long? = null,
        toTime: Long? = null,
        operatorId: Long? = null,
        unreadOnly: Boolean? = null,
        sync: Boolean = true
    ) = repository.syncOperatorConversations(
        portal, index, limit, fromTime, toTime, operatorId, unreadOnly, sync
    )
}
