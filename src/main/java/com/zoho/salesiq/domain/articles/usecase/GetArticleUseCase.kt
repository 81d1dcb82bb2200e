/*
 * Fetches one article of a portal by id by passing straight through to the injected
 * BaseArticlesRepository, adding no logic of its own.
 */
package com.zoho.salesiq.domain.articles.usecase

import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.articles.repositories.BaseArticlesRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import javax.inject.Inject

class GetArticleUseCase @Inject constructor(
    private val articlesRepository: BaseArticlesRepository
) {

    /**
     * A successful result may still carry null, so callers must check the article before using it.
     */
    suspend operator fun invoke(portal: Portal, id : Long): SiqResult<Article?> {
        return articlesRepository.getArticle(portal, id)
    }
}
