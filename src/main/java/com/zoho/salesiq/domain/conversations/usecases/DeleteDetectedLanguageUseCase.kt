package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Use case to delete the detected language of a conversation.
 *
 * Delegates deletion to the conversations repository.
 */
@Singleton
class DeleteDetectedLanguageUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
    /**
     * Executes the delete language operation.
     *
     * @param portal          portal the conversation belongs to
     * @param conversationId  ID of the conversation whose detected language is deleted
     * @return the repository's [SiqResult] of the operation
     */
    suspend operator fun invoke(portal: Portal?, conversationId: Long): SiqResult<Unit> =
        conversationsRepository.deleteDetectedLanguage(portal, conversationId)
}
