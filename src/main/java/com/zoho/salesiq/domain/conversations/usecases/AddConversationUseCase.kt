/*
 * Adds a conversation under a portal through one injectable call that delegates entirely to the
 * conversations repository.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class AddConversationUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * Adds no validation: the conversation goes to the repository as given, and its result comes
     * back untouched.
     */
    suspend operator fun invoke(portal: Portal, conversation: Conversation): SiqResult<Unit> = conversationsRepository.addConversation(portal, conversation)
}
