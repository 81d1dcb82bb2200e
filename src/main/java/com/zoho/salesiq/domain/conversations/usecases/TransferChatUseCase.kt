/*
 * Exposes the repository's chat transfer as an injectable use case that callers invoke like a
 * function.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class TransferChatUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    /**
     * departmentId is required, while operatorId and note may be null. All five arguments are
     * forwarded in order, and the repository's result is returned unchanged.
     */
    suspend operator fun invoke(portal: Portal?,conversationId: Long,departmentId:Long,operatorId:Long?,note: String?): SiqResult<Unit> {
        return conversationsRepository.transferChat(portal,conversationId,departmentId,operatorId,note)
    }

}
