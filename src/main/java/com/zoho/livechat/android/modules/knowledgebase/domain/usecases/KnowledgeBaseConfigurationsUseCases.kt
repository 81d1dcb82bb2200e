/*
 * Groups the repository's knowledge-base setting reads and department lists in one class. Every
 * method is non-suspend and returns the repository's SalesIQResult as is.
 */
package com.zoho.livechat.android.modules.knowledgebase.domain.usecases

import com.zoho.livechat.android.modules.knowledgebase.domain.repository.BaseArticlesRepository

internal class KnowledgeBaseConfigurationsUseCases(
    private val articlesRepository: BaseArticlesRepository
) {
    fun isArticleDepartmentClassifierEnabled() = articlesRepository.isArticleDepartmentClassifierEnabled()
    fun isArticleCategoryClassifierEnabled() = articlesRepository.isArticleCategoryClassifierEnabled()
    fun canShowAuthorProfileInArticle() = articlesRepository.canShowAuthorProfileInArticle()
    /**
     * This method and the next are renamed from canUseDefaultLanguage and
     * getDefaultLanguageForArticles. getDepartments yields SalesIQResource.Department, while
     * getDepartmentsForApi yields ResourceDepartment.
     */
    fun canUseDefaultArticleLanguage() = articlesRepository.canUseDefaultLanguage()
    fun getDefaultArticleLanguage() = articlesRepository.getDefaultLanguageForArticles()
    fun allowLikeOrDisLikeArticle() = articlesRepository.allowLikeOrDisLikeArticle()
    fun getDepartments() = articlesRepository.getDepartments()
    fun getDepartmentsForApi() = articlesRepository.getDepartmentsForApi()
}
