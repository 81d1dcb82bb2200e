/*
 * Exposes a conversation's visitor info as a stream by handing the portal and conversation id
 * directly to the conversations repository.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetConversationVisitorInfoUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * This call does not suspend, so the outer SiqResult is ready at once. The visitor info itself
     * arrives later, when the Flow is collected, and its values may be null.
     */
    operator fun invoke(
        portal: Portal,
        conversationId: Long
    ): SiqResult<Flow<ConversationVisitorInfo?>> =
        conversationsRepository.getConversationVisitorInfo(portal, conversationId)

}
