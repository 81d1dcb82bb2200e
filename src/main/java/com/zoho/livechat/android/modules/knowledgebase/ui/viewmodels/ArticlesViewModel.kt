package com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.modules.knowledgebase.data.repositories.ArticlesRepository
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.domain.usecases.GetArticleCategoriesUseCase
import com.zoho.livechat.android.modules.knowledgebase.domain.usecases.GetArticlesUseCase
import com.zoho.livechat.android.modules.knowledgebase.domain.usecases.SyncArticleCategoriesUseCase
import com.zoho.livechat.android.modules.knowledgebase.domain.usecases.SyncArticlesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The list of one level of the knowledge base (a department's top level or one category, from
 * the fragment's arguments): its categories and articles synced from the server into the store
 * and listed from it; a search query lists the matching ones instead.
 */
internal class ArticlesViewModel(handle: SavedStateHandle) : ViewModel() {

    private val repository = ArticlesRepository.getInstance()
    private val syncArticlesUseCase = SyncArticlesUseCase(repository)
    private val syncArticleCategoriesUseCase = SyncArticleCategoriesUseCase(repository)
    private val getArticlesUseCase = GetArticlesUseCase(repository)
    private val getArticleCategoriesUseCase = GetArticleCategoriesUseCase(repository)

    val departmentId: String? = handle[DEPARTMENT_ID]
    val categoryId: String? = handle[CATEGORY_ID]
    val categoryName: String? = handle[CATEGORY_NAME]

    private val articlesMutableStateFlow = MutableStateFlow<List<SalesIQResource.Data>>(emptyList())
    val articlesStateFlow: StateFlow<List<SalesIQResource.Data>> = articlesMutableStateFlow.asStateFlow()

    private val articleCategoriesMutableStateFlow = MutableStateFlow<List<SalesIQResource.Category>>(emptyList())
    val articleCategoriesStateFlow: StateFlow<List<SalesIQResource.Category>> = articleCategoriesMutableStateFlow.asStateFlow()

    private var listJob: Job? = null

    /** Syncs this level's articles and categories and lists them. */
    fun sync() {
        viewModelScope.launch {
            syncArticlesUseCase(departmentId, categoryId)
            syncArticleCategoriesUseCase(departmentId, categoryId, hasNoArticles = false)
        }
        getArticles(null)
    }

    /** Syncs the articles matching the query from the server into the store. */
    fun searchArticles(query: String) {
        viewModelScope.launch {
            syncArticlesUseCase(departmentId, searchQuery = query, isInitialCall = false)
        }
    }

    /**
     * Lists the stored categories and articles of this level; with a query, the articles
     * matching it in every category and the categories whose names match it.
     */
    fun getArticles(query: String?) {
        listJob?.cancel()
        listJob = viewModelScope.launch {
            launch {
                getArticlesUseCase(departmentId, categoryId, query, shouldSearchFromAll = !query.isNullOrEmpty()).data
                    ?.collect { articlesMutableStateFlow.value = it }
            }
            launch {
                getArticleCategoriesUseCase(categoryId, departmentId, query.orEmpty()).data
                    ?.collect { articleCategoriesMutableStateFlow.value = it }
            }
        }
    }

    companion object {
        const val DEPARTMENT_ID = "department_id"
        const val CATEGORY_ID = "category_id"
        const val CATEGORY_NAME = "category_name"
    }
}
