/*
 * Forwards a viewed, liked or disliked action for one article in a given language to
 * BaseArticlesRepository.performAction with the arguments unchanged, returning its
 * SalesIQResult<Unit>.
 */
package com.zoho.livechat.android.modules.knowledgebase.domain.usecases

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.ArticleAction
import com.zoho.livechat.android.modules.knowledgebase.domain.repository.BaseArticlesRepository

internal class ArticleActionUseCase(
    private val articlesRepository: BaseArticlesRepository
) {
    suspend fun perform(articleId: String, languageCode: String, articleAction: ArticleAction) = articlesRepository.performAction(articleId, languageCode, articleAction)
}
