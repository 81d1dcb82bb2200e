/*
 * Maps a chat ID string to its numeric conversation ID by asking the repository, returning a
 * SiqResult whose Long may be null.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class GetConversationIdForChatIdUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
    /**
     * Both portal and chatId may be null and are forwarded unchecked.
     */
    suspend operator fun invoke(portal: Portal?, chatId: String?): SiqResult<Long?> =
        conversationsRepository.getConversationIdForChatId(portal, chatId)
}
