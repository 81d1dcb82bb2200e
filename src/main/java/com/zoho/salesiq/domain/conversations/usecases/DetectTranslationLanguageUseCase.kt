package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.TranslationDetection
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Use case to detect the source language of a given message text.
 *
 * Delegates detection to the conversations repository.
 */
@Singleton
class DetectTranslationLanguageUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
    /**
     * Executes the language detection operation.
     *
     * @param portal   portal the message belongs to
     * @param message  message text to detect the language from
     * @return the repository's [SiqResult] with the [TranslationDetection]
     */
    suspend operator fun invoke(portal: Portal?, message: String?): SiqResult<TranslationDetection?> =
        conversationsRepository.detectLanguage(portal, message)
}
