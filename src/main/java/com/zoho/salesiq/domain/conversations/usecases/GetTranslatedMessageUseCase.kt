/*
 * Requests a translation of a message within a conversation from the repository, and returns the
 * repository's SiqResult holding a Gson JsonObject as is.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.google.gson.JsonObject
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetTranslatedMessageUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {
    suspend operator fun invoke(portal: Portal?, conversationId: Long,message :String?): SiqResult<JsonObject> = conversationsRepository.getTranslatedMessage(portal,conversationId,message)
}
