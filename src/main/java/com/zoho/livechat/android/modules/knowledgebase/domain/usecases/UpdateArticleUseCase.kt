/*
 * Passes two kinds of article view-time update straight to the articles repository and returns its
 * SalesIQResult unchanged.
 */
package com.zoho.livechat.android.modules.knowledgebase.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.domain.repository.BaseArticlesRepository

internal class UpdateArticleUseCase(private val articlesRepository: BaseArticlesRepository) {

    internal suspend fun updateLastViewedTime(
        articleId: String
    ): SalesIQResult<Unit> = articlesRepository.updateLastViewedTime(articleId)

    /**
     * Same pass-through as above, but for the recently viewed time tracked in search.
     */
    internal suspend fun updateRecentlyViewedTimeInSearch(
        articleId: String
    ): SalesIQResult<Unit> = articlesRepository.updateRecentlyViewedTimeInSearch(articleId)

}
