/*
 * Refreshes articles for the given id and portal by delegating to the repository, returning its
 * result unchanged.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class ArticlesLoader(private val articlesRepository: ArticleRepository) {
    suspend fun loadArticles(id: Int, portal: Portal): SiqResult<Boolean> {
        return articlesRepository.refreshArticles(id, portal)
    }
}
