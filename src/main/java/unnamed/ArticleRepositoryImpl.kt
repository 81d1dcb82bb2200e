/*
 * Keeps a local store of articles and fills it from the remote source. fetchArticle returns a
 * stored article when it already has content. Otherwise it fetches the article, converts it to a
 * Room entity, inserts it, and reads it back, so the caller always gets the stored form.
 * refreshArticles pulls one page of 50 articles and stores it. It also records two flags in the
 * shared SalesIQCache singleton: one when the last page is reached and one when articles have
 * synced.
 */
package unnamed

import com.zoho.salesiq.data.articles.datasource.local.ArticlesLocalDataSource
import com.zoho.salesiq.data.articles.datasource.remote.ArticlesRemoteDataSource
import com.google.gson.Gson
import com.zoho.salesiq.data.articles.datasource.local.entities.ArticleEntity
import com.zoho.salesiq.data.articles.datasource.remote.responses.ArticlesResponse
import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.articles.entities.ArticlesAndFaqsCacheKeys
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.data.articles.mapper.toDomainEntity
import com.zoho.salesiq.data.articles.mapper.toRoomEntity
import com.zoho.salesiq.util.SalesIQCache

internal class ArticleRepositoryImpl(
    private val gson: Gson,
    private val remoteDataSource: ArticlesRemoteDataSource,
    private val localDataSource: ArticlesLocalDataSource
) : ArticleRepository {

    override suspend fun fetchArticle(portal: Portal, articleId: Long): SiqResult<Article?> {
        val articlesDao = localDataSource.articlesDao
        val id = articleId.toString()

        // Return the locally stored article when its content is already present
        var localEntity = articlesDao.getArticle(id)
        // A stored row with null content counts as missing, so the article is fetched again and
        // the row is replaced.
        if (localEntity?.content != null) {
            return SiqResult(localEntity.toDomainEntity(gson))
        }

        // Otherwise fetch it from the remote source
        val remoteResult = remoteDataSource.getArticle(portal.screenName, articleId)
        // A result that is neither success nor failure is returned as success with a null article,
        // not as an error.
        if (!remoteResult.isSuccess) {
            if (remoteResult.isFailure) {
                return SiqResult.failure(remoteResult.errorOrNull()!!)
            }
            return SiqResult.success(null)
        }
        val remoteArticle = remoteResult.getOrNull() as ArticlesResponse
        val entity: ArticleEntity = remoteArticle.toRoomEntity(portal, gson)
        articlesDao.insertArticles(listOf(entity))

        // Read the article back from the local store
        localEntity = articlesDao.getArticle(id)
        return SiqResult(localEntity?.toDomainEntity(gson))
    }

    override suspend fun refreshArticles(
        page: Int,
        portal: Portal
    ): SiqResult<Boolean> {
        val articlesDao = localDataSource.articlesDao
        val cacheObj = SalesIQCache.getInstance()
        var isArticlesReachedLastPage = false
        val articlesPerPage = 50

        val remoteResult = remoteDataSource.getArticles(
            screenName = portal.screenName,
            limit = articlesPerPage,
            page = page
        )
        if (!remoteResult.isSuccess) {
            if (remoteResult.isFailure) {
                return SiqResult.failure(remoteResult.errorOrNull()!!)
            }
            return SiqResult.success(false)
        }
        val articles = remoteResult.getOrNull() as List<ArticlesResponse>

        // For example, a page of 30 articles marks the end, but only while the cache flag is still
        // unset; once the flag is set, even a short page returns false.
        if (articles.size < articlesPerPage && !cacheObj.isArticlesPageEndReached) {
            isArticlesReachedLastPage = true
            cacheObj.updatedArticlesAndFaqsData(ArticlesAndFaqsCacheKeys.IsArticlesPageEndReached, true)
        }
        // Pruning compares against page 1 only: any id stored for this portal's soid that is
        // missing from the first page is removed.
        if (page == 1) {
            val existingIds = articlesDao.getArticlesIds(portal.soid)
            val remoteIds = articles.map { it.id }
            val idsToDelete = existingIds.filter { it !in remoteIds }
            idsToDelete.forEach { id ->
                articlesDao.removeArticle(id, portal.soid)
            }
        }
        val entities = articles.map { it.toRoomEntity(portal, gson) }
        articlesDao.insertArticles(entities)

        // The synced flag is written once; later refreshes leave it as it is.
        if (!cacheObj.isArticlesSynced) {
            cacheObj.updatedArticlesAndFaqsData(ArticlesAndFaqsCacheKeys.IsArticlesSynced, true)
        }
        return SiqResult.success(isArticlesReachedLastPage)
    }
}
