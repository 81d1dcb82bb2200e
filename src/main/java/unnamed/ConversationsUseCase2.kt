/*
 * Wraps a conversations repository; loading a page forwards the page, portal and language to the
 * repository's translation-language update.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class ConversationsUseCase2 constructor(
    val conversationsRepository: ConversationsRepository2
) {

    suspend fun loadConversationPage(page: Long, portal: Portal, language: String) =
        conversationsRepository.updateTranslationLanguage(page, portal, language)
}
