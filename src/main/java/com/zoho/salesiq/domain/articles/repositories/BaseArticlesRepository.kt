/*
 * Declares the article operations that the use cases call, each scoped to a Portal and each
 * wrapping its outcome in SiqResult.
 */
package com.zoho.salesiq.domain.articles.repositories

import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import kotlinx.coroutines.flow.Flow

interface BaseArticlesRepository {
    /**
     * On success the result holds a Flow, so callers get a stream of matching lists rather than
     * one snapshot.
     */
    suspend fun getArticles(portal: Portal, searchKey: String): SiqResult<Flow<List<Article>>>
    suspend fun getArticle(portal: Portal, id: Long): SiqResult<Article?>
    suspend fun getArticlesCount(portal: Portal): SiqResult<Int>
    suspend fun syncArticles(portal: Portal, page: Int): SiqResult<Boolean>
}
