/*
 * Exposes the repository's stream of transcript messages as a Flow. The use case only forwards its
 * arguments, so collection, paging and emission timing are decided by the repository.
 */
package com.zoho.salesiq.domain.messages.usecase

import androidx.compose.runtime.State
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetMessagesUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    suspend operator fun invoke(
        portal: Portal,
        chatId: String?,
        conversationId: Long?,
        uvid: String?,
        currentUserId: String,
        translationStatus: TranslationUtil.Status,
        isPageEndReached: State<Boolean>,
        chatType: Int?
    ): Flow<List<TranscriptMessage>> {
        // chatId, conversationId, uvid and chatType are nullable and pass through unchecked.
        // isPageEndReached is a Compose State object rather than a plain Boolean, so the
        // repository can read its current value later.
        return messageRepository.getMessages(
            portal, chatId, conversationId, uvid, currentUserId, translationStatus, isPageEndReached, chatType
        )
    }
}
