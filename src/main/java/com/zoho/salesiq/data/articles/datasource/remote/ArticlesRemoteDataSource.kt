/*
 * Fetches the articles list, a single article and the articles stylesheet over Retrofit, and turns
 * every outcome into a SiqResult. Each call follows the same path: a successful response with a
 * body becomes success, and a successful response without a body becomes SiqResult(Unit). A
 * non-2xx response becomes ErrorResponse carrying the trimmed error body, or UnknownError if there
 * is no body, and thrown exceptions are sorted into NetworkError, InvalidRequest or ErrorResponse.
 * getArticlesCss hands this to the file-private makeUnAuthenticatedRetrofitCall, while getArticles
 * and getArticle repeat the same steps inline so they can unwrap the data field of the response
 * envelope.
 */
package com.zoho.salesiq.data.articles.datasource.remote

import com.zoho.salesiq.data.articles.datasource.remote.responses.ArticlesResponse
import com.zoho.salesiq.data.articles.datasource.remote.services.ArticlesApiService
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import javax.inject.Inject
import retrofit2.Response

class ArticlesRemoteDataSource @Inject constructor(
    private val articlesApiServices: ArticlesApiService
) {
    /**
     * The URL is passed to the service whole, and the stylesheet text comes back as a nullable
     * String through the helper's result mapping.
     */
    suspend fun getArticlesCss(articlesCssUrl: String): SiqResult<String?> {
        return makeUnAuthenticatedRetrofitCall {
            return@makeUnAuthenticatedRetrofitCall articlesApiServices.getArticlesCss(url = articlesCssUrl)
        }
    }

    /**
     * Only screenName is required; limit defaults to 50, and lastSyncTime and page default to
     * null, all handed to the service unchanged.
     */
    suspend fun getArticles(
        screenName: String,
        lastSyncTime : Long? = null,
        limit : Int? = 50,
        page : Int? = null
    ): SiqResult<List<ArticlesResponse>?> {
        return try {
            val response = articlesApiServices.getArticles(
                screenName = screenName,
                lastSyncTime = lastSyncTime,
                limit = limit,
                page = page
            )
            // isSuccessful is true only for 2xx codes, so a 404, for example, goes to the
            // errorBody branch below.
            if (response.isSuccessful) {
                response.body()?.let { restResponse ->
                    try {
                        // Message responses also carry the response headers and paging flag
                        if (restResponse.data is MessageApiResponse) {
                            val messageApiResponse = restResponse.data as MessageApiResponse
                            messageApiResponse.headers = response.raw().headers
                            messageApiResponse.moreDataAvailable = response.body()?.moreDataAvailable == true
                            SiqResult.success(messageApiResponse as List<ArticlesResponse>)
                        } else {
                            SiqResult.success(restResponse.data)
                        }
                    } catch (t: Throwable) {
                        // A failure while unwrapping the envelope is reported as InvalidResponse
                        // instead of reaching the outer catch.
                        SiqResult.failure(SiqError.Type.InvalidResponse, t)
                    }
                } ?: SiqResult(Unit)
            } else {
                response.errorBody()?.let {
                    // string() reads the whole error body, and trim() strips surrounding
                    // whitespace before the text becomes the exception message.
                    val exception = ErrorResponseException(it.string().trim())
                    SiqResult.failure(SiqError.Type.ErrorResponse, exception)
                } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (t: Throwable) {
            // An IOException, such as a timeout or a lost connection, maps to NetworkError; an
            // IllegalArgumentException maps to InvalidRequest; any other throwable maps to
            // ErrorResponse.
            when (t) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, t)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, t)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, t)
            }
        }
    }

    /**
     * Uses the same result mapping as getArticles, but for one article, with articlesId passed to
     * the service as articleId.
     */
    suspend fun getArticle(screenName: String, articlesId : Long): SiqResult<ArticlesResponse?> {
        return try {
            val response = articlesApiServices.getArticle(screenName = screenName, articleId = articlesId)
            if (response.isSuccessful) {
                response.body()?.let { restResponse ->
                    try {
                        // Message responses also carry the response headers and paging flag
                        if (restResponse.data is MessageApiResponse) {
                            val messageApiResponse = restResponse.data as MessageApiResponse
                            messageApiResponse.headers = response.raw().headers
                            messageApiResponse.moreDataAvailable = response.body()?.moreDataAvailable == true
                            SiqResult.success(messageApiResponse as ArticlesResponse)
                        } else {
                            SiqResult.success(restResponse.data)
                        }
                    } catch (t: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, t)
                    }
                } ?: SiqResult(Unit)
            } else {
                response.errorBody()?.let {
                    val exception = ErrorResponseException(it.string().trim())
                    SiqResult.failure(SiqError.Type.ErrorResponse, exception)
                } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (t: Throwable) {
            when (t) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, t)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, t)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, t)
            }
        }
    }
}

/**
 * Being inline lets the block call suspend service methods from a suspend caller such as
 * getArticlesCss. The reified parameters let ResultType be inferred from the Response type the
 * block returns.
 */
private inline fun <reified ResultType,
        reified ResponseType: ResultType
        > makeUnAuthenticatedRetrofitCall(
    block: () -> Response<ResponseType>
): SiqResult<ResultType?> {
    return try {
        val response = block()
        if (response.isSuccessful) {
            // The body itself is the result here, with no data envelope to unwrap.
            response.body()?.let {
                SiqResult.success(it)
            } ?: SiqResult(Unit)
        } else {
            response.errorBody()?.let {
                val exception = ErrorResponseException(it.string().trim())
                SiqResult.failure(SiqError.Type.ErrorResponse, exception)
            } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
        }
    } catch (t: Throwable) {
        when (t) {
            is IOException -> SiqResult.failure(SiqError.Type.NetworkError, t)
            is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, t)
            else -> SiqResult.failure(SiqError.Type.ErrorResponse, t)
        }
    }
}
