/*
 * Returns a stream of a portal's conversations that are connected to a bot, taken directly from
 * the conversations repository.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetConversationsConnectedToBotUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * Suspends to get the result. When it holds a Flow, each emission is a whole list, so
     * collectors receive the full set each time.
     */
    suspend operator fun invoke(portal: Portal): SiqResult<Flow<List<Conversation>>> =
        conversationsRepository.getConversationsConnectedToBot(portal)

}
