/*
 * Declares the Room data-access contract for knowledge-base articles and their categories: reads,
 * bulk replaces, inserts, deletes and per-article field updates. Several methods take the same
 * departmentId, parentCategoryId and shouldIgnoreCategoryCheck triple, so callers pass one scope
 * the same way to the article and category methods.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.dao

import androidx.room.Dao
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import unnamed.ArticleReaction
import kotlinx.coroutines.flow.Flow

/**
 * Every query returning Flow is observed as a stream, while the suspend reads return one
 * snapshot.
 */
@Dao
interface ArticlesDao {

    suspend fun clearAndInsertArticles(
        departmentId: String,
        parentCategoryId: String,
        shouldIgnoreCategoryCheck: Boolean,
        articles: List<ArticleEntity>
    )

    /**
     * Takes both a single departmentId and a resourceDepartmentIds list, so each call names one
     * department and a set of departments.
     */
    fun getArticles(
        categoryId: String,
        departmentId: String,
        searchKey: String,
        shouldIgnoreCategoryCheck: Boolean,
        shouldSearchFromAll: Boolean,
        resourceDepartmentIds: List<String>
    ): Flow<List<ArticleEntity>>

    fun getRecentlyViewedArticles(
        departmentId: String,
        categoryId: String,
        fetchOnlyFromChildCategories: Boolean,
        shouldIgnoreCategoryCheck: Boolean,
        resourceDepartmentIds: List<String>,
        limit: Int
    ): Flow<List<ArticleEntity>>

    fun getRecentlyViewedArticlesFromSearch(resourceDepartmentIds: List<String>): Flow<List<ArticleEntity>>

    fun getRelatedArticles(
        exceptionalIds: List<String>,
        searchKey: String,
        resourceDepartmentIds: List<String>
    ): Flow<List<ArticleEntity>>

    /**
     * The Flow element type is non-null ArticleEntity, so the declared type gives collectors no
     * null value.
     */
    fun getArticle(articleId: String): Flow<ArticleEntity>

    /**
     * This and getArticleCategoryIds are neither suspend nor Flow, so they run on the caller's
     * thread and return one List.
     */
    fun getArticleIds(departmentId: String, parentCategoryId: String, shouldIgnoreCategoryCheck: Boolean): List<String>

    fun getArticleCategoryIds(departmentId: String, parentCategoryId: String, shouldIgnoreCategoryCheck: Boolean): List<String>

    /**
     * Overloaded with the ids variant below, and both return an Int. deleteAllArticles and
     * clearAllCategories return nothing.
     */
    suspend fun deleteArticles(): Int

    suspend fun deleteArticles(ids: List<String>): Int

    /**
     * Unlike insertArticles, insertArticle takes no shouldIgnoreCategoryUpdate flag.
     */
    suspend fun insertArticles(articleEntities: List<ArticleEntity>, shouldIgnoreCategoryUpdate: Boolean)

    suspend fun insertArticle(article: ArticleEntity)

    suspend fun updateArticle(article: ArticleEntity)

    suspend fun insertArticleCategories(articleCategoryEntities: List<ArticleCategoryEntity>)

    suspend fun clearAndInsertArticleCategories(
        departmentId: String,
        parentCategoryId: String,
        shouldIgnoreCategoryCheck: Boolean,
        articleCategoryEntities: List<ArticleCategoryEntity>
    )

    suspend fun updateStats(articleId: String, stats: String)

    suspend fun updateLastViewedArticleTime(articleId: String, time: Long)

    suspend fun updateRecentlyViewedTimeInSearch(articleId: String, time: Long)

    /**
     * The reaction arrives as an ArticleReaction, while updateRatedType takes its type as a plain
     * String.
     */
    suspend fun incrementActionViewCount(articleId: String, articleAction: ArticleReaction)

    suspend fun updateRatedType(articleId: String, type: String)

    /**
     * Its flag is shouldIgnoreCountCheck, where the article reads take shouldIgnoreCategoryCheck.
     */
    fun getArticleCategories(parentCategoryId: String, departmentId: String, searchKey: String, shouldIgnoreCountCheck: Boolean): Flow<List<ArticleCategoryEntity>>

    /**
     * Shares its name with the Flow getArticles; the single List parameter picks this
     * suspend overload.
     */
    suspend fun getArticles(ids: List<String>): List<ArticleEntity>

    suspend fun deleteArticle(id: String): Int

    suspend fun deleteAllArticles()

    suspend fun deleteArticleCategories(ids: List<String>): Int

    suspend fun clearAllCategories()
}
