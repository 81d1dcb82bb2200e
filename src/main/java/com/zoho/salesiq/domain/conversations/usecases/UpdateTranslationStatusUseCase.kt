/*
 * Forwards a translation-status update, keyed by conversation id and an optional chat id, to the
 * conversations repository and returns the repository's SiqResult untouched.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class UpdateTranslationStatusUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
    /**
     * Arguments go on in the same order the repository method takes them; translationStatus is an
     * Int with no range check, and a null portal or chatId is passed through unchanged.
     */
    suspend operator fun invoke(
        portal: Portal?,
        conversationId: Long,
        chatId: String?,
        translationStatus: Int
    ): SiqResult<Unit> {
        return conversationsRepository.updateTranslationStatus(portal, conversationId, chatId, translationStatus)
    }
}
