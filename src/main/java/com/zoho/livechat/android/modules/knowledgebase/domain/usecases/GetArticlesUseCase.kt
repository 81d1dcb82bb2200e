/*
 * Gathers the article read paths, each method forwarding to one BaseArticlesRepository call: local
 * Flow queries, remote paged searches, related and single articles, and recently viewed lists.
 * Defaults set here, such as fetchWithDefaultLanguageIfArticlesNotExists true, apply before the
 * repository sees the call.
 */
package com.zoho.livechat.android.modules.knowledgebase.domain.usecases

import com.zoho.livechat.android.modules.knowledgebase.domain.repository.BaseArticlesRepository

internal class GetArticlesUseCase(
    private val articlesRepository: BaseArticlesRepository
) {
    /**
     * Takes departmentId first but passes categoryId first to the repository; shouldSearchFromAll
     * has no default and must be given.
     */
    operator fun invoke(departmentId: String? = null, categoryId: String? = null, searchKey: String? = null, shouldIgnoreCategoryCheck: Boolean = false, shouldSearchFromAll: Boolean) = articlesRepository.getArticles(categoryId, departmentId, searchKey, shouldIgnoreCategoryCheck, shouldSearchFromAll)
    suspend fun fromRemote(departmentId: String? = null, categoryId: String? = null, searchKey: String, page: Int, limit: Int, includeChildCategoryResources: Boolean) = articlesRepository.getArticlesFromRemote(departmentId, categoryId, searchKey, page, limit, includeChildCategoryResources)
    suspend fun fromRemoteForOldApi(departmentId: String? = null, categoryId: String? = null, searchKey: String, page: Int, limit: Int) = articlesRepository.getArticlesFromRemoteForOldApi(departmentId, categoryId, searchKey, page, limit)
    fun getRelated(exceptionalIds: List<String>, searchKey: String? = null) = articlesRepository.getRelatedArticles(exceptionalIds, searchKey)
    fun single(articleId: String) = articlesRepository.getArticle(articleId)
    suspend fun singleForApi(articleId: String, fetchWithDefaultLanguageIfArticlesNotExists: Boolean = true) = articlesRepository.getArticleForApi(articleId, fetchWithDefaultLanguageIfArticlesNotExists)
    fun singleEntityForApi(articleId: String) = articlesRepository.getSingleForApi(articleId)
    /**
     * Overloads the non-suspend single above. A call with only articleId resolves to that Flow
     * version, because Kotlin prefers the candidate that needs no default. Pass
     * fetchFromRemoteIfNotExists to reach this Boolean existence check.
     */
    suspend fun single(articleId: String, fetchFromRemoteIfNotExists: Boolean = false) = articlesRepository.checkArticleExists(articleId, fetchFromRemoteIfNotExists)
    fun getRecentlyViewedArticlesFromSearch() = articlesRepository.getRecentlyViewedArticlesFromSearch()
    fun getRecentlyViewed(departmentId: String? = null, categoryId: String?, fetchOnlyFromChildCategories: Boolean = false) = articlesRepository.getRecentlyViewedArticles(departmentId, categoryId, fetchOnlyFromChildCategories)
}
