/*
 * Forwards a last modified time for one conversation to the conversations repository and returns
 * the repository's SiqResult<Unit> unchanged.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

/**
 * Stores the time the conversation's messages were last modified.
 */
class UpdateMessageLastModifiedTimeUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
    /**
     * The time is passed as given with no unit or range check here, and a null portal is not
     * rejected.
     */
    suspend operator fun invoke(portal: Portal?, conversationId: Long, time: Long): SiqResult<Unit> =
        conversationsRepository.updateMessageLastModifiedTime(portal, conversationId, time)
}
