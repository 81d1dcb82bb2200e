/*
 * Fetches a user's conversation counts in a portal from the conversations repository as a single
 * result that is not a stream.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.ConversationsCounts
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class GetConversationsCountsUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * Unlike the list use cases, this returns a plain value after one suspension. Callers must
     * invoke it again to see newer counts.
     */
    suspend operator fun invoke(
        portal: Portal,
        userId: Long
    ): SiqResult<ConversationsCounts> =
        conversationsRepository.getConversationsCounts(portal, userId)

}
