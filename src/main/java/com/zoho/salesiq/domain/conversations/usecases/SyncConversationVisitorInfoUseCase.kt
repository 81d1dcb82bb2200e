/*
 * Forwards a visitor-info sync for one conversation in a portal to the conversations repository
 * and returns its SiqResult<Unit> without change.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class SyncConversationVisitorInfoUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
    /**
     * A Unit success returns no visitor data; the result only reports how the sync went.
     */
    suspend operator fun invoke(portal: Portal, conversationId: Long): SiqResult<Unit> {
        return conversationsRepository.syncConversationVisitorInfo(portal, conversationId)
    }
}
