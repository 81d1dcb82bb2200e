/*
 * Starts article syncs through the repository, either for a filtered list or for a single article
 * by id.
 */
package com.zoho.livechat.android.modules.knowledgebase.domain.usecases

import com.zoho.livechat.android.modules.knowledgebase.domain.repository.BaseArticlesRepository

internal class SyncArticlesUseCase(private val articlesRepository: BaseArticlesRepository) {
    /**
     * isInitialCall defaults to true here even though the repository declares no default.
     * languageCode is omitted, so the repository's null default applies.
     */
    suspend operator fun invoke(departmentId: String? = null, categoryId: String? = null, searchQuery: String? = null, isInitialCall: Boolean = true) = articlesRepository.syncArticles(departmentId, categoryId, searchQuery, isInitialCall)
    suspend fun single(articleId: String) = articlesRepository.syncArticle(articleId)
}
