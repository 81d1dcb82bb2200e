/*
 * Turns article API calls into SiqResult values instead of exceptions. Both methods call
 * ArticlesApi. On a successful HTTP status they unwrap body.data and, when it is a
 * MessageApiResponse, copy the response headers and the more-data flag onto it. On a failed status
 * they wrap the trimmed error body as ErrorResponse, or return UnknownError when there is none.
 * Thrown errors are mapped by type in the outer catch, and CancellationException is rethrown so
 * coroutine cancellation still propagates. The only state is the API service, so calls don't
 * depend on each other's order.
 */
package unnamed

import com.zoho.salesiq.data.articles.datasource.remote.responses.ArticlesResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class ArticlesDataSource2(
    val articlesApiServices: ArticlesApi
) {

    /**
     * Throws only CancellationException: network, request and parsing failures all come back as a failed SiqResult. A
     * successful response with a null body yields SiqResult(Unit), not a failure.
     */
    suspend fun fetchArticle(
        articleId: Long,
        authToken: String
    ): SiqResult<Any?> {
        return try {
            // The wrapper holds both the raw response, used for the status and headers, and the
            // parsed body or error body.
            val resWrapper = articlesApiServices.getArticle(authToken, articleId)

            val resObject = resWrapper.body
            if (resWrapper.response.isSuccessful) {
                if (resObject != null) {
                    val body = try {
                        val articleResponse = resObject.data
                        if (articleResponse is MessageApiResponse) {
                            articleResponse.headers = resWrapper.response.headers()
                            // A null flag on the wrapper counts as false.
                            articleResponse.moreDataAvailable =
                                resObject.moreDataAvailable == true
                            // A MessageApiResponse that is not also an ArticlesResponse fails this
                            // cast, and the inner catch turns that into InvalidResponse.
                            SiqResult.success(articleResponse as ArticlesResponse)
                        } else {
                            SiqResult.success(articleResponse)
                        }
                    } catch (throwable: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, throwable)
                    }
                    body
                } else {
                    SiqResult(Unit)
                }
            } else {
                resWrapper.errorBody?.let {
                    // Example: a failed status with error body "  not found\n" yields
                    // ErrorResponse carrying "not found". Reading the body can throw IOException,
                    // which the outer catch maps to NetworkError.
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
                } ?: SiqResult.failure(SiqError.Type.UnknownError)
            }
        } catch (ex: Throwable) {
            // IOException maps to NetworkError and IllegalArgumentException to InvalidRequest. Any
            // other throwable except cancellation, including one thrown by the API call itself, maps to ErrorResponse.
            when (ex) {
                is CancellationException -> throw ex
                is IOException -> {
                    SiqResult.failure(SiqError.Type.NetworkError, ex)
                }

                is IllegalArgumentException -> {
                    SiqResult.failure(SiqError.Type.InvalidRequest, ex)
                }

                else -> {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ex)
                }
            }
        }
    }


    suspend fun fetchArticles(
        authToken: String,
        pageNumber: Int?,
        pageSize: Int?
    ): SiqResult<Any?> {
        return try {
            // pageNumber and pageSize are passed through unchanged, null included, while the other
            // arguments are fixed.
            val resWrapper = articlesApiServices.getArticles(
                authToken,
                null,
                pageNumber,
                pageSize,
                true,
                true
            )

            val resObject = resWrapper.body
            if (resWrapper.response.isSuccessful) {
                if (resObject != null) {
                    val body = try {
                        val articlesResponse = resObject.data
                        // Unlike fetchArticle, the data is returned without a cast to
                        // ArticlesResponse, so any MessageApiResponse subtype succeeds.
                        if (articlesResponse is MessageApiResponse) {
                            articlesResponse.headers = resWrapper.response.headers()
                            articlesResponse.moreDataAvailable =
                                resObject.moreDataAvailable == true
                        }
                        SiqResult.success(articlesResponse)
                    } catch (throwable: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, throwable)
                    }
                    body
                } else {
                    // As in fetchArticle, a successful status with no body is a success carrying
                    // Unit, not a failure.
                    SiqResult(Unit)
                }
            } else {
                resWrapper.errorBody?.let {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
                } ?: SiqResult.failure(SiqError.Type.UnknownError)
            }
        } catch (ex: Throwable) {
            // The mapping matches fetchArticle's catch, and rethrowing cancellation keeps a
            // cancelled caller from seeing a failed result.
            when (ex) {
                is CancellationException -> throw ex
                is IOException -> {
                    SiqResult.failure(SiqError.Type.NetworkError, ex)
                }

                is IllegalArgumentException -> {
                    SiqResult.failure(SiqError.Type.InvalidRequest, ex)
                }

                else -> {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ex)
                }
            }
        }
    }
}
