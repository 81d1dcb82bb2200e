/*
 * Forwards an edit of a conversation's visitor details to the conversations repository, unchanged.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.google.gson.JsonObject
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class UpdateVisitorDataUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {
    /**
     * No checks here: a null portal and null fields pass straight through, and the repository's
     * JsonObject result or failure comes back as is.
     */
    suspend operator fun invoke(
        portal: Portal?,
        conversationId: Long,
        firstName: String?,
        lastName: String?,
        email: String?,
        phone: String?
    ): SiqResult<JsonObject> =
        conversationsRepository.updateVisitorInfo(
            portal,
            conversationId,
            firstName,
            lastName,
            email,
            phone
        )
}
