/*
 * Streams a portal's conversations that are connected to a given user by forwarding the call to
 * the conversations repository without changes.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetConversationsConnectedToUserUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * Has the same shape as the other-users use case and takes the same portal and userId
     * arguments. Only the repository method it calls differs.
     */
    suspend operator fun invoke(
        portal: Portal,
        userId: Long
    ): SiqResult<Flow<List<Conversation>>> =
        conversationsRepository.getConversationsConnectedToUser(portal, userId)

}
