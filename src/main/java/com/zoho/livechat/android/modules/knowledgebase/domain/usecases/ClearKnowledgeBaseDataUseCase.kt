/*
 * Delegates to the repository's clearAllArticlesAndCategories and returns its SalesIQResult<Unit>
 * as is; the class keeps no state of its own.
 */
package com.zoho.livechat.android.modules.knowledgebase.domain.usecases

import com.zoho.livechat.android.modules.knowledgebase.domain.repository.BaseArticlesRepository

internal class ClearKnowledgeBaseDataUseCase(private val articlesRepository: BaseArticlesRepository) {
    suspend fun allArticlesAndCategories() = articlesRepository.clearAllArticlesAndCategories()
}
