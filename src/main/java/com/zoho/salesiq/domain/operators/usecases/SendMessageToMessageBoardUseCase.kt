/*
 * Injectable use case that hands a text message, its session id and client message id to the
 * repository's message-board send and returns the repository's result unchanged.
 */
package com.zoho.salesiq.domain.operators.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorConversationsRepository
import javax.inject.Inject

class SendMessageToMessageBoardUseCase @Inject constructor(
    private val repository: BaseOperatorConversationsRepository
) {
    suspend operator fun invoke(portal: Portal, sessionId: String, clientMessageId: String, message: String) =
        repository.sendMessageToMessageBoard(portal, sessionId, clientMessageId, message)
}
