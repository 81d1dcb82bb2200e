/*
 * Starts a proactive conversation with the visitor identified by uvid in the given department. It
 * leaves all the work to the conversations repository and returns its SiqResult of Unit.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

/**
 * Use case for starting a proactive conversation.
 */
class StartProactiveConversationUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    suspend operator fun invoke(
        portal: Portal,
        uvid: String,
        departmentId: Long,
        clientMessageId: String,
        message: String
    ): SiqResult<Unit> {
        // Arguments are passed by position, so their order must match the repository's signature.
        // Swapping two of the String values would still compile but would send the wrong data.
        return conversationsRepository.startProactiveConversation(
            portal,
            uvid,
            departmentId,
            clientMessageId,
            message
        )
    }
}
