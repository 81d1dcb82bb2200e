package unnamed

import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

/** Knowledge-base articles of a portal: one article (cache first) and a synced page. */
interface ArticleRepository {
    suspend fun fetchArticle(portal: Portal, articleId: Long): SiqResult<Article?>

    suspend fun refreshArticles(page: Int, portal: Portal): SiqResult<Boolean>
}
