/*
 * Streams a portal's conversations that are connected to other users, relative to a given user id,
 * by delegating directly to the conversations repository.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetConversationsConnectedToOtherUsersUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * Forwards userId unchanged alongside the portal, and the repository decides which
     * conversations match. Its result, failures included, is returned as given.
     */
    suspend operator fun invoke(
        portal: Portal,
        userId: Long
    ): SiqResult<Flow<List<Conversation>>> =
        conversationsRepository.getConversationsConnectedToOtherUsers(portal, userId)

}
