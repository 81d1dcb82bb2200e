/*
 * Returns the article count for a portal by delegating to BaseArticlesRepository.getArticlesCount.
 */
package com.zoho.salesiq.domain.articles.usecase

import com.zoho.salesiq.domain.articles.repositories.BaseArticlesRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import javax.inject.Inject

class GetArticlesCountUseCase @Inject constructor(
    private val articlesRepository: BaseArticlesRepository
) {

    /**
     * Any failure comes back inside the repository's SiqResult unchanged.
     */
    suspend operator fun invoke(portal: Portal): SiqResult<Int> {
        return articlesRepository.getArticlesCount(portal)
    }
}
