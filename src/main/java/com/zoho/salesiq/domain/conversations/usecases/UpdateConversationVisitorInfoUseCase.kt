/*
 * Updates a conversation's visitor name, phone and email through the repository's
 * updateConversationInfo, a narrower path than the full conversation update use case.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class UpdateConversationVisitorInfoUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    /**
     * All three values are nullable and forwarded as given, so name, phone and email must keep
     * this order to match the repository call by position.
     */
    suspend operator fun invoke(
        portal: Portal?,
        conversationId: Long,
        name: String?,
        phone: String?,
        email: String?,
    ): SiqResult<Unit> {
        return conversationsRepository.updateConversationInfo(
            portal,
            conversationId,
            name,
            phone,
            email
        )
    }
}
