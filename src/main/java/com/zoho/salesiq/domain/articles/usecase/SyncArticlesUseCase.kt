/*
 * Triggers a sync of one page of a portal's articles by forwarding the call to
 * BaseArticlesRepository.syncArticles.
 */
package com.zoho.salesiq.domain.articles.usecase

import com.zoho.salesiq.domain.articles.repositories.BaseArticlesRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import javax.inject.Inject

class SyncArticlesUseCase @Inject constructor(
    private val articlesRepository: BaseArticlesRepository
) {

    /**
     * page defaults to 1, so invoke(portal) syncs page 1; any other page needs an explicit number,
     * e.g. invoke(portal, 2).
     */
    suspend operator fun invoke(portal: Portal, page: Int = 1): SiqResult<Boolean> {
        return articlesRepository.syncArticles(portal, page)
    }
}
