/*
 * Reads the translation language for a chat id through the injected repository, and returns a
 * SiqResult whose value may itself be null.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetTranslationLanguageUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {
    /**
     * fromRemote defaults to false and is passed straight to the repository, which decides what it
     * changes; chatId here is a nullable String, not a Long.
     */
    suspend operator fun invoke(portal: Portal?,chatId: String?,fromRemote :Boolean = false): SiqResult<String?> = conversationsRepository.getTranslationLanguage(portal,chatId,fromRemote)
}
