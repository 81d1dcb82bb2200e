/*
 * Blocks the visitor IP tied to a conversation by passing the portal and conversation id to the
 * repository.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.google.gson.JsonObject
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class BlockVisitorIpUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * Unlike the other use cases here, a success carries a Gson JsonObject instead of Unit.
     */
    suspend operator fun invoke(portal: Portal, conversationId: Long): SiqResult<JsonObject> = conversationsRepository.blockVisitorIp(portal, conversationId)
}
