/*
 * Injectable use case that forwards adding operators to an existing conversation straight to the
 * repository and returns its SiqResult, with no checks on empty or duplicate ids.
 */
package com.zoho.salesiq.domain.operators.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorConversationsRepository
import javax.inject.Inject

class AddParticipantToOperatorConversationUseCase @Inject constructor(
    private val repository: BaseOperatorConversationsRepository
) {
    suspend operator fun invoke(portal: Portal, conversationId: Long, operatorIds: List<Long>) =
        repository.addParticipantToOperatorConversation(portal, conversationId, operatorIds)
}
