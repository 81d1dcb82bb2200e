/*
 * Fetches articles for a portal's soid and search key through the repository's API, wraps them
 * with the repository in an ArticleStream and returns that in a SiqResult.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class PortalArticlesSearcher(val articlesRepository: ArticleRepository) {

    suspend fun searchArticles(portal: Portal, searchKey: String): SiqResult<ArticleStream> {
        // The concrete type is needed to reach its data source, and any other ArticleRepository
        // makes this cast throw.
        val repository = articlesRepository as ArticleRepositoryImpl
        val articlesFlow = repository.dataSource.api.getArticles(
            portal.soid,
            searchKey
        )
        return SiqResult(ArticleStream(0, articlesFlow, repository))
    }
}
