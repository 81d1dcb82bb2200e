/*
 * Declares suspend HTTP endpoints that list knowledge-base articles, fetch one article's
 * translation, submit a vote on an article and list article categories. Every path is scoped by
 * the screen name. Each result is an HttpResponse wrapping a SalesIQRestResponse payload.
 */
package unnamed

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleActionResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleCategoryResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.SalesIQArticleResponse
import okhttp3.RequestBody

interface KnowledgeBaseApi {
  /**
   * The page and limit values drive paging, and search_query filters the list;
   * include_child_category_articles is the only nullable parameter.
   */
  @HttpGet("/visitor/v2/{screen_name}/articles")
  suspend fun getArticles(
    @PathParam("screen_name") screenName: String,
    @QueryParam("app_id") appId: String,
    @QueryParam("department_id") departmentId: String,
    @QueryParam("category_id") categoryId: String,
    @QueryParam("page") page: Int,
    @QueryParam("limit") limit: Int,
    @QueryParam("search_query") searchQuery: String,
    @QueryParam("language_code") languageCode: String,
    @QueryParam("include_child_category_articles") includeChildCategoryArticles: Boolean?,
    @QueryParam("channel") channel: String
  ): HttpResponse<SalesIQRestResponse<List<SalesIQArticleResponse>>>

  /**
   * Unlike the listing call, the language code here is a path segment, not a query parameter.
   */
  @HttpGet("/visitor/v2/{screen_name}/articles/{article_id}/translations/{language_code}")
  suspend fun getArticleTranslation(
    @PathParam("screen_name") screenName: String,
    @PathParam("article_id") articleId: String,
    @PathParam("language_code") languageCode: String,
    @QueryParam("app_id") appId: String
  ): HttpResponse<SalesIQRestResponse<SalesIQArticleResponse>>

  /**
   * The vote is sent as a raw RequestBody, so the caller builds its whole content.
   */
  @HttpSubmit("/visitor/v2/{screen_name}/articles/{article_id}/vote")
  suspend fun voteArticle(
    @PathParam("screen_name") screenName: String,
    @PathParam("article_id") articleId: String,
    @RequestPayload requestBody: RequestBody
  ): HttpResponse<SalesIQRestResponse<ArticleActionResponse>>

  /**
   * Served under v3 while the other calls use v2. categoryId is sent as parent_category_id, so the
   * call asks for categories under that parent.
   */
  @HttpGet("/visitor/v3/{screen_name}/articlecategories")
  suspend fun getArticleCategories(
    @PathParam("screen_name") screenName: String,
    @QueryParam("app_id") appId: String,
    @QueryParam("language_code") languageCode: String,
    @QueryParam("department_id") departmentId: String,
    @QueryParam("parent_category_id") categoryId: String
  ): HttpResponse<SalesIQRestResponse<List<ArticleCategoryResponse>>>
}
