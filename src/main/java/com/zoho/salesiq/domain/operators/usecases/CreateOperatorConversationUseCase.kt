/*
 * Injectable use case that asks the repository to create an operator conversation from the given
 * ids and returns its SiqResult<String> as is, unvalidated.
 */
package com.zoho.salesiq.domain.operators.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorConversationsRepository
import javax.inject.Inject

class CreateOperatorConversationUseCase @Inject constructor(
    private val repository: BaseOperatorConversationsRepository
) {
    suspend operator fun invoke(portal: Portal, operatorIds: List<Long>) =
        repository.createOperatorConversation(portal, operatorIds)
}
