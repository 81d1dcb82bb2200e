/*
 * Forwards a category sync to the repository. departmentId and parentCategoryId default to null,
 * while the caller must always supply hasNoArticles.
 */
package com.zoho.livechat.android.modules.knowledgebase.domain.usecases

import com.zoho.livechat.android.modules.knowledgebase.domain.repository.BaseArticlesRepository

internal class SyncArticleCategoriesUseCase(private val articlesRepository: BaseArticlesRepository) {
    suspend operator fun invoke(departmentId: String? = null, parentCategoryId: String? = null, hasNoArticles: Boolean) = articlesRepository.syncArticleCategories(departmentId, parentCategoryId, hasNoArticles)
}
