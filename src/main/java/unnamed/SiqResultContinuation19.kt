/*
 * Fetches a related article from the owner using session id 0 and no agent article store id, and
 * returns that result.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult

internal class SiqResultContinuation19(private val owner: ArticlesDataSource2) : suspend () -> SiqResult<RelatedArticleDto?> {
	override suspend fun invoke(): SiqResult<RelatedArticleDto?> {
		return owner.fetchArticle(
			sessionId = 0L,
			agentArticleStoreId = null
		)
	}
}
