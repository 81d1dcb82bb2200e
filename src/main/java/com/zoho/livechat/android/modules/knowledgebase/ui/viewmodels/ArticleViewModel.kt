/*
 * Keeps one article's screen state: at creation it makes sure the article is stored, fetching it
 * from the server if needed, then follows the stored copy into articleStateFlow. markViewed and
 * perform send actions for the same id. Each action is tagged with the language chosen by
 * languageCode, which reads the latest collected copy.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.modules.knowledgebase.data.repositories.ArticlesRepository
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.ArticleAction
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.domain.usecases.ArticleActionUseCase
import com.zoho.livechat.android.modules.knowledgebase.domain.usecases.GetArticlesUseCase
import com.zoho.livechat.android.modules.knowledgebase.domain.usecases.KnowledgeBaseConfigurationsUseCases
import com.zoho.livechat.android.modules.knowledgebase.domain.usecases.UpdateArticleUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * One article (id from the screen's "article_id" extra): fetched from the server when it is not
 * stored, shown from the store, its view counted, and the visitor's like or dislike sent.
 */
internal class ArticleViewModel(handle: SavedStateHandle) : ViewModel() {

    /**
     * All four use cases share the one repository instance.
     */
    private val repository = ArticlesRepository.getInstance()
    private val getArticlesUseCase = GetArticlesUseCase(repository)
    private val articleActionUseCase = ArticleActionUseCase(repository)
    private val updateArticleUseCase = UpdateArticleUseCase(repository)
    private val configurations = KnowledgeBaseConfigurationsUseCases(repository)

    val articleId: String = handle[ARTICLE_ID] ?: ""

    private val articleMutableStateFlow = MutableStateFlow<SalesIQResource.Data?>(null)
    val articleStateFlow: StateFlow<SalesIQResource.Data?> = articleMutableStateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            // Data true means the article is stored, whether found or just fetched; only then is
            // the stored copy followed. Otherwise the flow stays null and languageCode falls back
            // to the configured default.
            if (getArticlesUseCase.single(articleId, fetchFromRemoteIfNotExists = true).data == true) {
                getArticlesUseCase.single(articleId).data?.collect { articleMutableStateFlow.value = it }
            }
        }
    }

    /**
     * False also when the configuration gives no data.
     */
    fun allowLikeOrDislike(): Boolean = configurations.allowLikeOrDisLikeArticle().data == true

    /** The visitor opened the article: it is counted as viewed and as recently viewed. */
    fun markViewed() {
        viewModelScope.launch {
            // The recently viewed time is written first, then the view is sent.
            updateArticleUseCase.updateLastViewedTime(articleId)
            articleActionUseCase.perform(articleId, languageCode(), ArticleAction.Viewed)
        }
    }

    fun perform(action: ArticleAction) {
        viewModelScope.launch { articleActionUseCase.perform(articleId, languageCode(), action) }
    }

    private fun languageCode(): String =
        articleStateFlow.value?.language?.code ?: configurations.getDefaultArticleLanguage().data ?: "en"

    companion object {
        const val ARTICLE_ID = "article_id"
    }
}
