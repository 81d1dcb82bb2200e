/*
 * Declares the contract that the knowledge-base use cases call for articles, categories,
 * departments and settings, and every member wraps its result in SalesIQResult. Suspend members
 * sync, fetch remotely or write. Non-suspend article and category reads hand back a Flow inside
 * the result, so callers unwrap the result first and then collect; departments come back as plain
 * lists. Default argument values declared here apply to every call made through this interface.
 */
package com.zoho.livechat.android.modules.knowledgebase.domain.repository

import com.zoho.livechat.android.models.SalesIQArticle
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.ArticleAction
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceCategory
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceDepartment
import kotlinx.coroutines.flow.Flow

internal interface BaseArticlesRepository {

    /**
     * SyncArticlesUseCase never passes languageCode, so the null default here is what reaches the
     * implementation.
     */
    suspend fun syncArticles(departmentId: String? = null, categoryId: String?, searchQuery: String?, isInitialCall: Boolean, languageCode: String? = null): SalesIQResult<Boolean>
    /**
     * hasNoArticles has no default here or in SyncArticleCategoriesUseCase, so each call must
     * state it.
     */
    suspend fun syncArticleCategories(departmentId: String? = null, parentCategoryId: String?, hasNoArticles: Boolean): SalesIQResult<Boolean>
    /**
     * categoryId comes first here, while GetArticlesUseCase takes departmentId first and swaps the
     * order back. Positional callers of this interface must keep this order, and neither Boolean
     * flag has a default.
     */
    fun getArticles(categoryId: String?, departmentId: String? = null, searchKey: String? = null, shouldIgnoreCategoryCheck: Boolean, shouldSearchFromAll: Boolean): SalesIQResult<Flow<List<SalesIQResource.Data>>>
    /**
     * exceptionalIds must be given even when empty; searchKey defaults to null.
     */
    fun getRelatedArticles(exceptionalIds: List<String>, searchKey: String? = null): SalesIQResult<Flow<List<SalesIQResource.Data>>>
    /**
     * Overloaded by the suspend getArticleCategories below. This one takes a nullable searchKey
     * and yields a Flow of SalesIQResource.Category. The other takes fetchFromRemote and yields a
     * plain list of ResourceCategory, so the third argument's type picks the overload.
     */
    fun getArticleCategories(parentCategoryId: String?, departmentId: String? = null, searchKey: String? = null): SalesIQResult<Flow<List<SalesIQResource.Category>>>
    fun getDepartments(): SalesIQResult<List<SalesIQResource.Department>>
    fun getArticle(articleId: String): SalesIQResult<Flow<SalesIQResource.Data>>
    /**
     * Yields only a Boolean rather than the article itself; GetArticlesUseCase exposes it through
     * its suspend single overload.
     */
    suspend fun checkArticleExists(articleId: String, fetchFromRemoteIfNotExist: Boolean): SalesIQResult<Boolean>
    fun isArticleDepartmentClassifierEnabled(): SalesIQResult<Boolean>
    fun isArticleCategoryClassifierEnabled(): SalesIQResult<Boolean>
    fun canShowAuthorProfileInArticle(): SalesIQResult<Boolean>
    fun canUseDefaultLanguage(): SalesIQResult<Boolean>
    fun getDefaultLanguageForArticles(): SalesIQResult<String>
    fun allowLikeOrDisLikeArticle(): SalesIQResult<Boolean>
    suspend fun updateLastViewedTime(articleId: String): SalesIQResult<Unit>
    suspend fun clearAllArticlesAndCategories(): SalesIQResult<Unit>
    suspend fun updateRecentlyViewedTimeInSearch(articleId: String): SalesIQResult<Unit>
    /**
     * categoryId is nullable but has no default, so callers must pass it, null included;
     * fetchOnlyFromChildCategories defaults to false.
     */
    fun getRecentlyViewedArticles(departmentId: String? = null, categoryId: String?, fetchOnlyFromChildCategories: Boolean = false): SalesIQResult<Flow<List<SalesIQResource.Data>>>
    fun getRecentlyViewedArticlesFromSearch(): SalesIQResult<Flow<List<SalesIQResource.Data>>>
    suspend fun syncArticle(articleId: String): SalesIQResult<Unit>
    /**
     * languageCode is required and non-null here, unlike the optional languageCode of
     * syncArticles.
     */
    suspend fun performAction(articleId: String, languageCode: String, action: ArticleAction): SalesIQResult<Unit>
    /**
     * searchKey is non-null here, unlike the local getArticles. page, limit and
     * includeChildCategoryResources have no defaults.
     */
    suspend fun getArticlesFromRemote(departmentId: String? = null, categoryId: String? = null, searchKey: String, page: Int, limit: Int, includeChildCategoryResources: Boolean): SalesIQResult<List<Resource>>
    /**
     * This member and the others that return Resource, ResourceCategory or ResourceDepartment use
     * the ui.entities types, whereas the Flow reads above use SalesIQResource.
     * getArticlesFromRemoteForOldApi returns SalesIQArticle instead.
     */
    suspend fun getArticleForApi(articleId: String, fetchWithDefaultLanguageIfArticlesNotExists: Boolean): SalesIQResult<Resource>
    suspend fun getArticleCategories(parentCategoryId: String?, departmentId: String? = null, fetchFromRemote: Boolean): SalesIQResult<List<ResourceCategory>>
    suspend fun getArticlesFromRemoteForOldApi(departmentId: String? = null, categoryId: String? = null, searchKey: String, page: Int, limit: Int): SalesIQResult<List<SalesIQArticle>>
    fun getDepartmentsForApi(): SalesIQResult<List<ResourceDepartment>>
    /**
     * Non-suspend counterpart of getArticleForApi: it yields a Flow of Resource and takes no
     * default-language flag.
     */
    fun getSingleForApi(articleId: String): SalesIQResult<Flow<Resource>>
}
