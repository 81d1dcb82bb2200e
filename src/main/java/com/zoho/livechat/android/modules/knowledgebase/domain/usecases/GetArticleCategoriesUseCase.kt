/*
 * Exposes the repository's two getArticleCategories overloads as invoke operators: a non-suspend
 * one taking a searchKey and returning a Flow, and a suspend one that takes fetchFromRemote.
 */
package com.zoho.livechat.android.modules.knowledgebase.domain.usecases

import com.zoho.livechat.android.modules.knowledgebase.domain.repository.BaseArticlesRepository

internal class GetArticleCategoriesUseCase(
    private val articlesRepository: BaseArticlesRepository
) {
    operator fun invoke(parentCategoryId: String? = null, departmentId: String? = null, searchKey: String? = null) = articlesRepository.getArticleCategories(parentCategoryId, departmentId, searchKey)
    /**
     * Takes departmentId first, unlike the other invoke, and swaps the order back for the
     * repository, so named arguments avoid mixing up the two ids.
     */
    suspend operator fun invoke(departmentId: String? = null, parentCategoryId: String? = null, fetchFromRemote: Boolean = false) = articlesRepository.getArticleCategories(parentCategoryId, departmentId, fetchFromRemote)
}
