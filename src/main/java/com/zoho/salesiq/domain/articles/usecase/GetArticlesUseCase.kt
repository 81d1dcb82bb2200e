/*
 * Gets a stream of a portal's articles filtered by a search key, forwarding the call to
 * BaseArticlesRepository.getArticles.
 */
package com.zoho.salesiq.domain.articles.usecase

import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.articles.repositories.BaseArticlesRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetArticlesUseCase @Inject constructor(
    private val articlesRepository: BaseArticlesRepository
) {

    /**
     * searchKey defaults to an empty string, which the repository receives as is; the returned
     * Flow must be collected to get the lists.
     */
    suspend operator fun invoke(portal: Portal, searchKey : String = ""): SiqResult<Flow<List<Article>>> {
        return articlesRepository.getArticles(portal, searchKey)
    }
}
