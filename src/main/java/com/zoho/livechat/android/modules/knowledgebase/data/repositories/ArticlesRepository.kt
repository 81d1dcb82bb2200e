/*
 * Fetches knowledge-base articles and categories from the remote service, writes them through the
 * DAO, and exposes stored rows as flows mapped to SalesIQResource or Resource objects. Each remote
 * method calls the service through makeRetrofitRestCall and returns a failure early when the call
 * fails. Only after a successful call does it convert the data and write it inside result, so a
 * local exception also comes back as a failure instead of being thrown. JSON columns are turned
 * back into objects with gson when rows are mapped out. Settings and preferences are re-read on
 * every call. A single shared instance is built lazily by getInstance.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.repositories

import com.google.gson.Gson
import com.zoho.livechat.android.models.SalesIQArticle
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.mappers.makeRetrofitRestCall
import com.zoho.livechat.android.modules.common.data.remote.responses.toResult
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.data.KnowledgeBaseDataModule
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.dao.ArticlesDao
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleCategoryResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.SalesIQArticleResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.services.ArticlesApiService
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.ArticleAction
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.domain.repository.BaseArticlesRepository
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceCategory
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceDepartment
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.fromJsonSafe
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.ArticleReaction
import java.util.Hashtable

/**
 * The knowledge base of the visitor library: articles and categories fetched through
 * ArticlesApiService and kept in the library's Room store (ArticlesDao), which the lists observe.
 *
 * The knowledge-base settings are read from the app's configuration (pref "android_channel",
 * table "knowledge_base"; the departments' visibility from pref "articles_departments_visibility").
 * The table's other keys are the settings' names.
 */
internal class ArticlesRepository private constructor(
    private val articlesDao: ArticlesDao,
    private val apiService: () -> ArticlesApiService,
    private val gson: Gson
) : BaseArticlesRepository {

    /**
     * These getters re-read on every access, so a changed screen name, app id or language takes
     * effect on the next request without rebuilding the repository.
     */
    private val screenName: String? get() = LiveChatUtil.getScreenName()
    private val appId: String? get() = DataModule.getPreferences().getString("app_id", null)
    private val languageCode: String? get() = DataModule.getPreferences().getString("siq_language", null)

    /**
     * Gives null when the channel map, the knowledge_base table or the key is missing, or when the
     * table is not a Hashtable.
     */
    private fun knowledgeBaseSetting(key: String): Any? =
        (LiveChatUtil.getAndroidChannel()?.get("knowledge_base") as? Hashtable<*, *>)?.get(key)

    /**
     * Only the exact strings "true" and "false" parse. A missing key, or a value such as "TRUE" or
     * "1", yields the given default.
     */
    private fun booleanSetting(key: String, default: Boolean): Boolean =
        knowledgeBaseSetting(key)?.toString()?.toBooleanStrictOrNull() ?: default

    /** Departments the visitor may see articles of: every configured one when the classifier is on. */
    private fun resourceDepartmentIds(): List<String> =
        if (isArticleDepartmentClassifierEnabled().data == true) DepartmentsUtil.getConfiguredDepartmentsInServer().map { it.id } else emptyList()

    /**
     * Catches every Throwable, logs it and turns it into a failure. Being inline, the block can
     * call suspend DAO functions when the caller is itself suspending.
     */
    private inline fun <T> result(block: () -> T): SalesIQResult<T> = try {
        SalesIQResult.success(block())
    } catch (e: Throwable) {
        LiveChatUtil.log(e)
        SalesIQResult.failure(e)
    }

    /**
     * An explicit languageCode wins over the stored preference. On success the Boolean returned is
     * the response's moreDataAvailable flag, which the caller uses to decide on paging.
     */
    override suspend fun syncArticles(departmentId: String?, categoryId: String?, searchQuery: String?, isInitialCall: Boolean, languageCode: String?): SalesIQResult<Boolean> {
        val response = makeRetrofitRestCall {
            apiService().getArticles(screenName, appId, departmentId, categoryId, searchQuery = searchQuery, languageCode = languageCode ?: this.languageCode)
        }
        // A failure always carries a non-null error: the response's own error, or a plain
        // Exception when there is none.
        if (!response.isSuccess) return response.toResult().let { SalesIQResult.failure(it.error ?: Exception()) }
        val articles = response.data.orEmpty().map { it.toEntity() }
        return result {
            // Only the first page of a non-search listing replaces the stored rows for that
            // department and category. Later pages and search hits are only added, so searching
            // never wipes the stored list. Null ids become "", and categoryId == null tells the
            // DAO that no category was given.
            if (isInitialCall && searchQuery.isNullOrEmpty()) {
                articlesDao.clearAndInsertArticles(departmentId.orEmpty(), categoryId.orEmpty(), categoryId == null, articles)
            } else {
                articlesDao.insertArticles(articles, false)
            }
            response.moreDataAvailable
        }
    }

    override suspend fun syncArticleCategories(departmentId: String?, parentCategoryId: String?, hasNoArticles: Boolean): SalesIQResult<Boolean> {
        val response = makeRetrofitRestCall {
            apiService().getCategories(screenName, appId, languageCode, departmentId, parentCategoryId)
        }
        if (!response.isSuccess) return response.toResult().let { SalesIQResult.failure(it.error ?: Exception()) }
        // The server's categories replace the stored set for the department and parent even when
        // the list is empty. The result is true only if at least one category came back.
        val categories = response.data.orEmpty().map { it.toEntity() }
        return result {
            articlesDao.clearAndInsertArticleCategories(departmentId.orEmpty(), parentCategoryId.orEmpty(), parentCategoryId == null, categories)
            categories.isNotEmpty()
        }
    }

    /**
     * The category check is skipped when asked for, or when no category id is given. The visible
     * department ids are computed once, when this is called, so a later settings change does not
     * alter a flow that already exists.
     */
    override fun getArticles(categoryId: String?, departmentId: String?, searchKey: String?, shouldIgnoreCategoryCheck: Boolean, shouldSearchFromAll: Boolean): SalesIQResult<Flow<List<SalesIQResource.Data>>> = result {
        articlesDao.getArticles(categoryId.orEmpty(), departmentId.orEmpty(), searchKey.orEmpty(), shouldIgnoreCategoryCheck || categoryId == null, shouldSearchFromAll, resourceDepartmentIds())
            .map { articles -> articles.map { it.toData() } }
    }

    /**
     * Stored articles matching the search key, leaving out the given ids, limited to the same
     * visible departments as the other article lists.
     */
    override fun getRelatedArticles(exceptionalIds: List<String>, searchKey: String?): SalesIQResult<Flow<List<SalesIQResource.Data>>> = result {
        articlesDao.getRelatedArticles(exceptionalIds, searchKey.orEmpty(), resourceDepartmentIds()).map { articles -> articles.map { it.toData() } }
    }

    /**
     * Passes false as the DAO's last flag. The one-shot overload further down passes true for the
     * same query.
     */
    override fun getArticleCategories(parentCategoryId: String?, departmentId: String?, searchKey: String?): SalesIQResult<Flow<List<SalesIQResource.Category>>> = result {
        articlesDao.getArticleCategories(parentCategoryId.orEmpty(), departmentId.orEmpty(), searchKey.orEmpty(), false)
            .map { categories -> categories.map { it.toCategory() } }
    }

    override fun getDepartments(): SalesIQResult<List<SalesIQResource.Department>> = result {
        DepartmentsUtil.getConfiguredDepartmentsInServer().map { SalesIQResource.Department(it.id, it.name) }
    }

    override fun getArticle(articleId: String): SalesIQResult<Flow<SalesIQResource.Data>> = result {
        articlesDao.getArticle(articleId).map { it.toData() }
    }

    /**
     * Checks the local store first. The remote sync and a second local check happen only when the
     * article is absent and fetching is allowed. A failed local read does not give data == true,
     * so it also falls through to the remote fetch when fetching is allowed. When fetching is not
     * allowed, that failure is returned as is.
     */
    override suspend fun checkArticleExists(articleId: String, fetchFromRemoteIfNotExist: Boolean): SalesIQResult<Boolean> {
        val stored = result { articlesDao.getArticles(listOf(articleId)).isNotEmpty() }
        if (stored.data == true || !fetchFromRemoteIfNotExist) return stored
        val synced = syncArticle(articleId)
        return if (synced.isSuccess) result { articlesDao.getArticles(listOf(articleId)).isNotEmpty() } else SalesIQResult.failure(synced.error ?: Exception())
    }

    /**
     * Comes from its own stored preference, not from the knowledge_base table, and defaults to
     * false.
     */
    override fun isArticleDepartmentClassifierEnabled(): SalesIQResult<Boolean> =
        result { DataModule.getPreferences().getBoolean("articles_departments_visibility", false) }

    /**
     * Defaults when the key is absent or does not parse: category classifier on, author profile
     * hidden, default language allowed, likes and dislikes allowed.
     */
    override fun isArticleCategoryClassifierEnabled(): SalesIQResult<Boolean> = result { booleanSetting("category_classifier", true) }

    override fun canShowAuthorProfileInArticle(): SalesIQResult<Boolean> = result { booleanSetting("show_author", false) }

    override fun canUseDefaultLanguage(): SalesIQResult<Boolean> = result { booleanSetting("use_default_language", true) }

    /**
     * Any stored value is taken as its string form; when the key is absent the result is "en".
     */
    override fun getDefaultLanguageForArticles(): SalesIQResult<String> = result { knowledgeBaseSetting("default_language")?.toString() ?: "en" }

    override fun allowLikeOrDisLikeArticle(): SalesIQResult<Boolean> = result { booleanSetting("like_dislike", true) }

    /**
     * Stamped with the device's wall-clock time in epoch milliseconds.
     */
    override suspend fun updateLastViewedTime(articleId: String): SalesIQResult<Unit> =
        result { articlesDao.updateLastViewedArticleTime(articleId, System.currentTimeMillis()) }

    /**
     * Both deletes run in one result block, so a failure in either comes back as a failure.
     */
    override suspend fun clearAllArticlesAndCategories(): SalesIQResult<Unit> = result {
        articlesDao.deleteAllArticles()
        articlesDao.clearAllCategories()
    }

    override suspend fun updateRecentlyViewedTimeInSearch(articleId: String): SalesIQResult<Unit> =
        result { articlesDao.updateRecentlyViewedTimeInSearch(articleId, System.currentTimeMillis()) }

    override fun getRecentlyViewedArticles(departmentId: String?, categoryId: String?, fetchOnlyFromChildCategories: Boolean): SalesIQResult<Flow<List<SalesIQResource.Data>>> = result {
        // A stored preference can override the cap on recently viewed articles; without it the cap
        // is RECENTLY_VIEWED_LIMIT, that is 5.
        val limit = DataModule.getPreferences().getInt("knowledge_base_recently_viewed_limit", RECENTLY_VIEWED_LIMIT)
        articlesDao.getRecentlyViewedArticles(departmentId.orEmpty(), categoryId.orEmpty(), fetchOnlyFromChildCategories, categoryId == null, resourceDepartmentIds(), limit)
            .map { articles -> articles.map { it.toData() } }
    }

    override fun getRecentlyViewedArticlesFromSearch(): SalesIQResult<Flow<List<SalesIQResource.Data>>> = result {
        articlesDao.getRecentlyViewedArticlesFromSearch(resourceDepartmentIds()).map { articles -> articles.map { it.toData() } }
    }

    override suspend fun syncArticle(articleId: String): SalesIQResult<Unit> {
        val response = makeRetrofitRestCall {
            // The preferred language is used first, then the configured default language, which is
            // "en" when none is set.
            apiService().getArticle(screenName, articleId, languageCode ?: getDefaultLanguageForArticles().data, appId)
        }
        val article = response.data
        // A successful call with no body still counts as a failure, so nothing is inserted.
        if (!response.isSuccess || article == null) return response.toResult().let { SalesIQResult.failure(it.error ?: Exception()) }
        return result { articlesDao.insertArticle(article.toEntity()) }
    }

    /**
     * Viewed is counted on the server and in the stored stats; a like or dislike is also kept as
     * the visitor's rating of the article (liking an article already liked does nothing).
     */
    override suspend fun performAction(articleId: String, languageCode: String, action: ArticleAction): SalesIQResult<Unit> {
        // A failed local read gives null here, which counts as "not rated yet", so the action
        // still goes ahead.
        val stored = result { articlesDao.getArticles(listOf(articleId)).firstOrNull() }.data
        // Viewed is always sent. For another action, if ratedType already equals that action's
        // value, the method returns success without any network call.
        if (action != ArticleAction.Viewed && stored?.ratedType == action.value) return SalesIQResult.success(Unit)
        // The body is the JSON object {"type": action.value, "language_code": languageCode}, sent
        // as application/json.
        val body = JSONObject().put("type", action.value).put("language_code", languageCode).toString()
            .toRequestBody("application/json".toMediaType())
        val response = makeRetrofitRestCall { apiService().voteArticle(screenName, articleId, body) }
        if (!response.isSuccess) return response.toResult().let { SalesIQResult.failure(it.error ?: Exception()) }
        return result {
            // Needs an ArticleReaction constant with the same name as the action. If there is
            // none, valueOf throws after the server has already counted the vote, and result
            // returns a failure.
            articlesDao.incrementActionViewCount(articleId, ArticleReaction.valueOf(action.name))
            // Switching from one rating to another overwrites the stored ratedType.
            if (action != ArticleAction.Viewed) articlesDao.updateRatedType(articleId, action.value)
        }
    }

    /**
     * Returns one page straight from the server and stores nothing. An empty search key becomes
     * null, so Retrofit leaves out that query parameter. Unlike syncArticle, there is no fallback
     * to the default language.
     */
    override suspend fun getArticlesFromRemote(departmentId: String?, categoryId: String?, searchKey: String, page: Int, limit: Int, includeChildCategoryResources: Boolean): SalesIQResult<List<Resource>> {
        val response = makeRetrofitRestCall {
            apiService().getArticles(screenName, appId, departmentId, categoryId, page, limit, searchKey.ifEmpty { null }, languageCode, includeChildCategoryResources)
        }
        return if (response.isSuccess) result { response.data.orEmpty().map { it.toEntity().toResource() } } else SalesIQResult.failure(response.toResult().error ?: Exception())
    }

    override suspend fun getArticleForApi(articleId: String, fetchWithDefaultLanguageIfArticlesNotExists: Boolean): SalesIQResult<Resource> {
        var response = makeRetrofitRestCall { apiService().getArticle(screenName, articleId, languageCode, appId) }
        // The retry in the default language happens only when the first call failed or came back
        // empty, and only if the caller allows it. The retry's response replaces the first, so any
        // error reported is the retry's.
        if ((!response.isSuccess || response.data == null) && fetchWithDefaultLanguageIfArticlesNotExists) {
            response = makeRetrofitRestCall { apiService().getArticle(screenName, articleId, getDefaultLanguageForArticles().data, appId) }
        }
        val article = response.data
        return if (response.isSuccess && article != null) result { article.toEntity().toResource() } else SalesIQResult.failure(response.toResult().error ?: Exception())
    }

    override suspend fun getArticleCategories(parentCategoryId: String?, departmentId: String?, fetchFromRemote: Boolean): SalesIQResult<List<ResourceCategory>> {
        // The remote branch maps the server's categories directly and does not store them.
        if (fetchFromRemote) {
            val response = makeRetrofitRestCall { apiService().getCategories(screenName, appId, languageCode, departmentId, parentCategoryId) }
            return if (response.isSuccess) result { response.data.orEmpty().map { it.toEntity().toResourceCategory() } } else SalesIQResult.failure(response.toResult().error ?: Exception())
        }
        return result {
            // Takes only the first emission of the DAO flow, as a one-time snapshot, with an empty
            // search key.
            articlesDao.getArticleCategories(parentCategoryId.orEmpty(), departmentId.orEmpty(), "", true).first().map { it.toResourceCategory() }
        }
    }

    override suspend fun getArticlesFromRemoteForOldApi(departmentId: String?, categoryId: String?, searchKey: String, page: Int, limit: Int): SalesIQResult<List<SalesIQArticle>> {
        // Reuses the remote page without child-category articles. In the mapping, a null id
        // becomes "" and missing stats counts become 0.
        val resources = getArticlesFromRemote(departmentId, categoryId, searchKey, page, limit, false)
        val data = resources.data
        return if (resources.isSuccess && data != null) result {
            data.map {
                SalesIQArticle(
                    it.id.orEmpty(), it.title, it.content, it.departmentId, it.category?.id, it.category?.name,
                    it.stats?.viewed ?: 0, it.stats?.liked ?: 0, it.stats?.disliked ?: 0, it.createdTime, it.modifiedTime
                )
            }
        } else SalesIQResult.failure(resources.error ?: Exception())
    }

    /**
     * Lists every department configured on the server, whether or not the department classifier is
     * on.
     */
    override fun getDepartmentsForApi(): SalesIQResult<List<ResourceDepartment>> = result {
        DepartmentsUtil.getConfiguredDepartmentsInServer().map { ResourceDepartment(it.id, it.name) }
    }

    override fun getSingleForApi(articleId: String): SalesIQResult<Flow<Resource>> = result {
        articlesDao.getArticle(articleId).map { it.toResource() }
    }

    /**
     * The JSON fields are stored as their JSON text, which toData parses back. The nested category
     * is split into the categoryId and categoryName columns.
     */
    private fun SalesIQArticleResponse.toEntity() = ArticleEntity(
        id = id,
        categoryId = category?.id,
        categoryName = category?.name,
        title = title,
        departmentId = departmentId,
        language = language?.toString(),
        creator = creator?.toString(),
        modifier = modifier?.toString(),
        createdTime = createdTime,
        modifiedTime = modifiedTime,
        publicUrl = publicUrl,
        stats = stats?.toString(),
        content = content
    )

    /**
     * For a JSON object of translations, the name is the one under the current language code, or
     * else the first entry. For example, {"en":"Billing","fr":"Facturation"} gives "Facturation"
     * for "fr" and "Billing" for "de". A plain JSON value is used as its string.
     */
    private fun ArticleCategoryResponse.toEntity() = ArticleCategoryEntity(
        id = id,
        name = nameTranslations?.let { translations ->
            if (translations.isJsonObject) translations.asJsonObject.let { it.get(languageCode ?: "") ?: it.entrySet().firstOrNull()?.value }?.asString
            else translations.asString
        },
        articlesCount = articlesCount,
        articlesModifiedTime = articlesModifiedTime,
        childrenCount = childrenCount,
        departmentId = departmentId,
        enabled = enabled,
        order = order,
        parentCategoryId = parentCategoryId
    )

    /**
     * The category is always a non-null object, even when both its id and name are null. The
     * stored ratedType string is converted through Resource.ArticleAction.from.
     */
    private fun ArticleEntity.toData() = SalesIQResource.Data(
        id = id,
        category = Resource.Category(categoryId, categoryName),
        title = title,
        departmentId = departmentId,
        language = language?.let { gson.fromJsonSafe(it, Resource.Language::class.java) },
        creator = creator?.let { gson.fromJsonSafe(it, Resource.User::class.java) },
        modifier = modifier?.let { gson.fromJsonSafe(it, Resource.User::class.java) },
        createdTime = createdTime,
        modifiedTime = modifiedTime,
        publicUrl = publicUrl,
        stats = stats?.let { gson.fromJsonSafe(it, Resource.Stats::class.java) },
        content = content,
        ratedType = Resource.ArticleAction.from(ratedType),
        lastViewedTime = lastViewedTime
    )

    /**
     * Built from toData so both mappings parse the JSON the same way. lastViewedTime is dropped.
     */
    private fun ArticleEntity.toResource() = toData().run {
        Resource(id, category, title, departmentId, language, creator, modifier, createdTime, modifiedTime, publicUrl, stats, content, ratedType)
    }

    private fun ArticleCategoryEntity.toCategory() =
        SalesIQResource.Category(id, name, departmentId, parentCategoryId, articlesCount, childrenCount, order)

    /**
     * Unlike toCategory, this leaves out the category's order.
     */
    private fun ArticleCategoryEntity.toResourceCategory() =
        ResourceCategory(id, name, departmentId, parentCategoryId, articlesCount, childrenCount)

    companion object {
        private const val RECENTLY_VIEWED_LIMIT = 5

        // Volatile so that a thread outside the lock sees a fully published instance.
        @Volatile
        private var instance: ArticlesRepository? = null

        // Double-checked locking creates at most one instance. The service is passed as a lambda,
        // so KnowledgeBaseDataModule is asked for it at each remote call, not at construction.
        @JvmStatic
        fun getInstance(): ArticlesRepository = instance ?: synchronized(this) {
            instance ?: ArticlesRepository(
                DataModule.getDatabase().getArticlesDao(),
                { KnowledgeBaseDataModule.getArticlesApiService() },
                DataModule.gson
            ).also { instance = it }
        }
    }
}
