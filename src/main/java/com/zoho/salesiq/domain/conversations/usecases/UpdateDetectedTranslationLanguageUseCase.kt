package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Shared single instance holding only the repository. A null language is not rejected and is
 * forwarded as it stands.
 */
@Singleton
class UpdateDetectedTranslationLanguageUseCase @Inject constructor(
  private val conversationsRepository: BaseConversationsRepository,
) {
  suspend operator fun invoke(
    portal: Portal?,
    conversationId: Long,
    language: String?,
  ): SiqResult<String?> {
    // The SiqResult<String?> is returned as the repository builds it, with no mapping.
    return conversationsRepository.setDetectedLanguage(portal, conversationId, language)
  }
}
