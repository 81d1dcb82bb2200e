/*
 * Keeps a local store of a portal's articles in step with the server and serves reads from that
 * store. syncArticles pulls one page at a time, prunes stale rows on page 1, inserts the page and
 * sets end-of-pages and synced flags in the shared cache. getArticles and getArticlesCount read
 * only local data, while getArticle falls back to the server when the stored row has no content.
 * Gson is passed to every mapping between stored entities and domain articles.
 */
package com.zoho.salesiq.data.articles.repository

import com.google.gson.Gson
import com.zoho.salesiq.data.articles.datasource.local.ArticlesLocalDataSource
import com.zoho.salesiq.data.articles.datasource.remote.ArticlesRemoteDataSource
import com.zoho.salesiq.data.articles.mapper.toDomainEntity
import com.zoho.salesiq.data.articles.mapper.toRoomEntity
import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.articles.entities.ArticlesAndFaqsCacheKeys
import com.zoho.salesiq.domain.articles.repositories.BaseArticlesRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.util.SalesIQCache
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ArticlesRepository @Inject constructor(
    val gson: Gson,
    private val remoteDataSource: ArticlesRemoteDataSource,
    private val localDataSource: ArticlesLocalDataSource
) : BaseArticlesRepository {

    override suspend fun syncArticles(portal: Portal, page: Int): SiqResult<Boolean> {
        val cache = SalesIQCache.getInstance()
        // Returned to the caller, and stays false unless this call is the one that first detects
        // the last page.
        var isPageEndReached = false

        val response = remoteDataSource.getArticles(
            screenName = portal.screenName,
            limit = 50,
            page = page
        )

        if (response.isSuccess) {

            val articles = response.getOrNull()!!

            // A page shorter than the 50 requested is the last one. For example, 120 articles come
            // as 50, 50 and 20, so page 3 returns true. If the cache flag is already set, a short
            // page returns false.
            if(articles.size < 50 && !cache.isArticlesPageEndReached){
                isPageEndReached = true
                cache.updatedArticlesAndFaqsData(ArticlesAndFaqsCacheKeys.IsArticlesPageEndReached, true)
            }

            // Pruning runs only on page 1, because a later page holds only a slice of the articles
            // and comparing against it would remove rows that belong to other pages.
            if (page == 1) {
                // Drop locally stored articles that are no longer returned by the server
                val localArticlesIds = localDataSource.getArticlesIds(portal.soid)
                val articlesToRemove = mutableListOf<String>()

                localArticlesIds.forEach {localArticleId ->
                    if (articles.none { it.id == localArticleId }) {
                        articlesToRemove.add(localArticleId)
                    }
                }

                articlesToRemove.forEach {articleId ->
                    localDataSource.removeArticle(portal.soid, articleId)
                }
            }

            val articlesEntity = articles.toRoomEntity(portal = portal, gson = gson)

            localDataSource.insertArticles(articlesEntity)

            if(!cache.isArticlesSynced){
                cache.updatedArticlesAndFaqsData(ArticlesAndFaqsCacheKeys.IsArticlesSynced, true)
            }

            return SiqResult.success(isPageEndReached)
        } else if (response.isFailure) {
            return SiqResult.failure(response.errorOrNull()!!)
        } else {
            // A response that is neither success nor failure is reported as success with no page
            // end.
            return SiqResult.success(false)
        }

    }

    override suspend fun getArticles(
        portal: Portal,
        searchKey: String
    ): SiqResult<Flow<List<Article>>> {
        val entityFlow = localDataSource.getArticles(portal.soid, searchKey)
        // Each list the local flow emits is converted to domain articles with gson.
        val domainFlow = entityFlow.map { entityList ->
            entityList.toDomainEntity(gson)
        }
        return SiqResult(domainFlow)
    }

    override suspend fun getArticlesCount(portal: Portal): SiqResult<Int> {
        return SiqResult(localDataSource.getArticlesCount(portal.soid))
    }

    override suspend fun getArticle(portal: Portal, id: Long): SiqResult<Article?> {
        val articleId = id.toString()
        var articleEntity = localDataSource.getArticle(articleId)

        // A stored row with null content counts as a miss and is fetched from the server.
        return if (articleEntity?.content != null) {
            SiqResult(articleEntity.toDomainEntity(gson))
        } else  {
            val response = remoteDataSource.getArticle(
                screenName = portal.screenName,
                articlesId = id
            )
            if (response.isSuccess) {
                val article = response.getOrNull()!!
                val articleEntity = article.toRoomEntity(portal, gson)
                localDataSource.insertArticles(listOf(articleEntity))
                // Reads the inserted row back so the result goes through the same local mapping as
                // a cache hit. The result is null if no row is found.
                SiqResult(localDataSource.getArticle(articleId)?.toDomainEntity(gson))
            } else if (response.isFailure) {
                SiqResult.failure(response.errorOrNull()!!)
            } else {
                SiqResult.success(null)
            }
        }
    }

}
