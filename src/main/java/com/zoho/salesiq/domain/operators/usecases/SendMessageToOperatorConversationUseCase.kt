/*
 * Injectable use case that forwards a message for an operator conversation to the repository,
 * argument for argument, and returns its SiqResult.
 */
package com.zoho.salesiq.domain.operators.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorConversationsRepository
import java.io.File
import javax.inject.Inject

class SendMessageToOperatorConversationUseCase @Inject constructor(
    private val repository: BaseOperatorConversationsRepository
) {
    /**
     * The four content arguments default to null, so a text-only call can omit the file arguments;
     * any nulls pass through to the repository untouched.
     */
    suspend operator fun invoke(portal: Portal, chatId: String, time: Long, conversationId: Long, sessionId: String, clientMessageId: String, message: String? = null, file: File? = null, fileName: String? = null, contentType: String? = null) =
        repository.sendMessageToOperatorConversation(portal, chatId, time, conversationId, sessionId, clientMessageId, message, file, fileName, contentType)
}
