/*
 * Declares Retrofit endpoints for help articles: a list keyed by screen name, one article by id,
 * and a stylesheet read from an absolute URL. Each call returns a Retrofit Response, so callers
 * can check the status before reading the body.
 */
package com.zoho.salesiq.data.articles.datasource.remote.services

import com.zoho.salesiq.data.articles.datasource.remote.responses.ArticlesResponse
import com.zoho.salesiq.data.common.remote.interceptors.UnAuthenticated
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ArticlesApiService {

    /**
     * Retrofit leaves null query values out of the request.
     */
    @GET("api/v2/{screen_name}/articles")
    suspend fun getArticles(
        @Path("screen_name") screenName: String, @Query("sync_time") lastSyncTime: Long?,
        @Query("limit") limit: Int?, @Query("page") page: Int?
    ): Response<SiqRestResponse<List<ArticlesResponse>>>


    @GET("api/v2/{screen_name}/articles/{article_id}")
    suspend fun getArticle(
        @Path("screen_name") screenName: String,
        @Path("article_id") articleId: Long
    ): Response<SiqRestResponse<ArticlesResponse>>


    @UnAuthenticated
    @GET
    suspend fun getArticlesCss(@Url url: String): Response<String>


}
