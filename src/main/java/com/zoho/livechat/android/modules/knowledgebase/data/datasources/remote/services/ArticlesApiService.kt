/*
 * Declares the Retrofit endpoints for the knowledge base: listing articles, listing categories,
 * fetching one article translation and voting on an article. Each method suspends and returns a
 * Retrofit Response wrapping a SalesIQRestResponse, so callers check both the HTTP status and the
 * body. Every path is scoped by screen name, and Retrofit omits query parameters whose value is
 * null, so optional filters left at their null defaults are not sent.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.services

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleActionResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleCategoryResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.SalesIQArticleResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ArticlesApiService {

	/**
	 * Defaults request page 1 with up to 99 articles and tag the request with channel android;
	 * passing null for channel leaves it out.
	 */
	@GET("/visitor/v2/{screen_name}/articles")
	suspend fun getArticles(
		@Path("screen_name") screenName: String?,
		@Query("app_id") appId: String?,
		@Query("department_id") departmentId: String? = null,
		@Query("category_id") categoryId: String? = null,
		@Query("page") page: Int = 1,
		@Query("limit") limit: Int = 99,
		@Query("search_query") searchQuery: String? = null,
		@Query("language_code") languageCode: String? = null,
		@Query("include_child_category_articles") includeChildCategoryArticles: Boolean? = null,
		@Query("channel") channel: String? = "android"
	): Response<SalesIQRestResponse<List<SalesIQArticleResponse>>>

	/**
	 * Uses the v3 path, unlike the other endpoints; the Kotlin parameter categoryId is sent as
	 * parent_category_id, and languageCode has no default so callers must pass it.
	 */
	@GET("/visitor/v3/{screen_name}/articlecategories")
	suspend fun getCategories(
		@Path("screen_name") screenName: String?,
		@Query("app_id") appId: String?,
		@Query("language_code") languageCode: String?,
		@Query("department_id") departmentId: String? = null,
		@Query("parent_category_id") categoryId: String? = null
	): Response<SalesIQRestResponse<List<ArticleCategoryResponse>>>

	/**
	 * Article id and language code are path segments, so the request targets one translation of
	 * one article, with app_id as the only query parameter.
	 */
	@GET("/visitor/v2/{screen_name}/articles/{article_id}/translations/{language_code}")
	suspend fun getArticle(
		@Path("screen_name") screenName: String?,
		@Path("article_id") articleId: String? = null,
		@Path("language_code") languageCode: String? = null,
		@Query("app_id") appId: String?
	): Response<SalesIQRestResponse<SalesIQArticleResponse>>

	/**
	 * The vote payload is a raw RequestBody built by the caller, and no app_id is sent here,
	 * unlike the GET endpoints.
	 */
	@POST("/visitor/v2/{screen_name}/articles/{article_id}/vote")
	suspend fun voteArticle(
		@Path("screen_name") screenName: String?,
		@Path("article_id") articleId: String? = null,
		@Body requestBody: RequestBody?
	): Response<SalesIQRestResponse<ArticleActionResponse>>
}
