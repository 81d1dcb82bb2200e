/*
 * Passes every read and write straight through to ArticlesDao without changing the arguments, so
 * the DAO alone decides how results are filtered by soid or search key and how inserts handle
 * conflicts. getArticles returns a Flow, and the other methods are one-shot suspend calls.
 */
package com.zoho.salesiq.data.articles.datasource.local

import com.zoho.salesiq.data.articles.datasource.local.dao.ArticlesDao
import com.zoho.salesiq.data.articles.datasource.local.entities.ArticleEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ArticlesLocalDataSource @Inject constructor(
    val articlesDao: ArticlesDao
) {
    suspend fun insertArticles(articles: List<ArticleEntity>) {
        articlesDao.insertArticles(articles)
    }

    suspend fun removeArticle(soid: Long, id: String) {
        // Named arguments put id before soid, unlike this method's own parameter order.
        articlesDao.removeArticle(id = id,soid = soid)
    }

    fun getArticles(soid: Long, searchKey : String): Flow<List<ArticleEntity>> {
        return articlesDao.getArticles(soid, searchKey)
    }

    suspend fun getArticlesCount(soid: Long): Int {
        return articlesDao.getArticlesCount(soid)
    }

    suspend fun getArticlesIds(soid: Long): List<String> {
        return articlesDao.getArticlesIds(soid)
    }

    /**
     * Looks up by id alone, with no soid, and the result is nullable.
     */
    suspend fun getArticle(id : String): ArticleEntity? {
        return articlesDao.getArticle(id)
    }

}
