/*
 * Asks the injected conversations repository for the SupportedLanguages of a portal and hands back
 * its SiqResult, adding no logic of its own.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.SupportedLanguages
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class GetSupportedLanguagesUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {
    /**
     * The operator modifier lets callers call an instance directly, like a function.
     */
    suspend operator fun invoke(portal: Portal?): SiqResult<SupportedLanguages> = conversationsRepository.getSupportedLanguages(portal)
}
