/*
 * Starts a scheduled close for a conversation by passing the portal, conversation id and timer
 * value to the repository and returning its SiqResult<Unit>.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class InitScheduledCloseUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
    /**
     * The timer is forwarded unchecked; zero or negative values reach the repository as given.
     */
    suspend operator fun invoke(portal: Portal?, conversationId: Long, timer: Int): SiqResult<Unit> {
        return conversationsRepository.initScheduledClose(portal, conversationId, timer)
    }
}
