/*
 * Translates one user message as a single suspend call that passes its four arguments straight to
 * the conversations repository and returns the repository's SiqResult unchanged.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as one shared instance, so the injected repository is its only state.
 */
@Singleton
class TranslateUsersMessageUseCase @Inject constructor(
  private val conversationsRepository: BaseConversationsRepository,
) {
  suspend operator fun invoke(
    portal: Portal?,
    conversationId: Long,
    messageId: String?,
    sourceLanguage: String?,
  ): SiqResult<String> {
    return conversationsRepository.translateUsersMessage(
      portal,
      conversationId,
      messageId,
      sourceLanguage
    )
  }
}
