/*
 * Delegates to the repository's readLastMessage for one chat in a portal and returns its
 * SiqResult<Unit> with no added handling.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class ReadLastMessageUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
        /**
         * The chat is keyed by a String chatId here, unlike the Long conversation ids taken by the
         * other use cases.
         */
        suspend operator fun invoke(portal: Portal, chatId: String): SiqResult<Unit> {
            return conversationsRepository.readLastMessage(portal, chatId)
        }

}
