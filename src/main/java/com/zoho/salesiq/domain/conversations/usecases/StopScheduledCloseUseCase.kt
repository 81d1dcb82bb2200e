/*
 * Asks the conversations repository to stop a scheduled close for one conversation in a portal and
 * passes its SiqResult<Unit> back unchanged.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class StopScheduledCloseUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
        suspend operator fun invoke(portal: Portal, conversationId: Long): SiqResult<Unit> {
            return conversationsRepository.stopScheduledClose(portal, conversationId)
        }

}
