/*
 * Syncs the visitor details for one conversation through the conversations repository and returns
 * them as a raw Gson JsonObject.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.google.gson.JsonObject
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class SyncVisitorInfoUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {
    /**
     * The JsonObject is returned as it is, so callers read its fields themselves.
     */
    suspend operator fun invoke(portal: Portal, conversationId: Long): SiqResult<JsonObject> {
        return conversationsRepository.syncVisitorInfo(portal, conversationId)
    }
}
