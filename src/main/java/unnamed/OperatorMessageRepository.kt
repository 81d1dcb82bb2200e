/*
 * Calls OperatorsApi endpoints and turns each outcome into a SiqResult instead of throwing. The
 * three fetch methods share one mapping. A successful response yields its body's data, with
 * headers and a more-data flag copied onto MessageApiResponse payloads. A failed response yields
 * its trimmed error body, and thrown exceptions map to error types by class. updateStatus reports
 * only whether the call succeeded.
 */
package unnamed

import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.data.operators.datasources.remote.responses.Operator
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.common.result.SiqResult.Companion.failure
import com.zoho.salesiq.domain.common.result.SiqResult.Companion.success
import java.io.IOException

class OperatorMessageRepository(
    val operatorsApiService: OperatorsApi
) {



    /**
     * @return [SiqResult] containing API response data or an error type.
     */
    suspend fun fetchMessages(META: String, page: Int, limit: Int?, lastFetchTime: Long?): SiqResult<Any?> {
        // Fetches through getBots with the last two arguments fixed to true and "all"; page, limit
        // and lastFetchTime pass through unchanged.
        return try {
            val response =
                operatorsApiService.getBots(META, page, limit, lastFetchTime, true, "all")
            if (response.rawResponse.isSuccessful) {
                // A successful response with no body still counts as success and returns
                // SiqResult(Unit); a body whose data is null gives success(null).
                response.body?.let { data ->
                    try {
                        // The data is returned even when it is not a MessageApiResponse; the
                        // header and flag copy applies only when it is.
                        success(
                            data.data?.also {
                                if (it is MessageApiResponse) {
                                    it.headers = response.rawResponse.headers
                                    // A null flag is read as false, so only an explicit true marks
                                    // that more pages exist.
                                    it.moreDataAvailable = data.moreDataAvailable == true
                                }
                            })
                    } catch (exception: Throwable) {
                        // Anything thrown while unpacking the body is reported as InvalidResponse
                        // and never reaches the outer catches.
                        failure(
                            SiqError.Type.InvalidResponse, exception)
                    }
                } ?: SiqResult(Unit)

            }
            else {
                // For a non-successful status, the trimmed error body text becomes the exception
                // message; with no error body the result is UnknownError with no cause.
                response.errorBody?.let {
                    val errorResponse = it.string()
                    failure(SiqError.Type.ErrorResponse,
                        ErrorResponseException(errorResponse.trim()))
                } ?: SiqResult.failureResult(
                    SiqError.Type.UnknownError)
            }
        } catch (exception: IOException) {
            // Transport failures become NetworkError; this catch must stay ahead of the Throwable
            // one, which would otherwise absorb it.
            failure(SiqError.Type.NetworkError, exception)
        } catch (exception: IllegalArgumentException) {
            // An IllegalArgumentException from the call is reported as InvalidRequest.
            failure(SiqError.Type.InvalidRequest, exception)
        } catch (exception: Throwable) {
            failure(SiqError.Type.ErrorResponse, exception)
        }
    }

    suspend fun fetchOperator(id: Long,META: String): SiqResult<Any?> {
        // Same mapping as fetchMessages, applied to a single operator looked up by id through
        // getOperatorById.
        return try {
            val response =
                operatorsApiService.getOperatorById(META, id)
            if (response.rawResponse.isSuccessful) {
                response.body?.let { data ->
                    try {
                        success(
                            data.data?.also {


                                if (it is MessageApiResponse) {
                                    it.headers = response.rawResponse.headers
                                    it.moreDataAvailable = data.moreDataAvailable == true
                                    // The result is typed as an operator; anything else fails as an invalid response
                                    it as Operator
                                }
                            })
                    } catch (exception: Throwable) {
                        failure(
                            SiqError.Type.InvalidResponse, exception)
                    }
                } ?: SiqResult(Unit)

            }
            else {
                response.errorBody?.let {
                    // The error body is read inside the outer try, so an exception while reading
                    // it is mapped by the outer catches.
                    val errorResponse = it.string()
                    failure(SiqError.Type.ErrorResponse,
                        ErrorResponseException(errorResponse.trim()))
                } ?: SiqResult.failureResult(
                    SiqError.Type.UnknownError)
            }
        } catch (exception: IOException) {
            failure(SiqError.Type.NetworkError, exception)
        } catch (exception: IllegalArgumentException) {
            failure(SiqError.Type.InvalidRequest, exception)
        } catch (exception: Throwable) {
            failure(SiqError.Type.ErrorResponse, exception)
        }
    }




    /**
     * @return [SiqResult] containing API response data or an error type.
     */
    suspend fun fetchMessagesPage(
        META: String,
        page: Int,
        limit: Int?,
        lastFetchTime: Long?,
        onlineOperators : Int?,
    ): SiqResult<Any?> {
        // Same mapping as fetchMessages, but through getOperators, which also receives
        // onlineOperators.
        return try {
            val response =
                operatorsApiService.getOperators(META, page, limit, lastFetchTime,onlineOperators)
            if (response.rawResponse.isSuccessful) {
                response.body?.let { data ->
                    try {
                        success(
                            data.data?.also {


                                if (it is MessageApiResponse) {
                                    it.headers = response.rawResponse.headers
                                    it.moreDataAvailable = data.moreDataAvailable == true

                                }
                            })
                    } catch (exception: Throwable) {
                        failure(
                            SiqError.Type.InvalidResponse, exception)
                    }
                } ?: SiqResult(Unit)

            }
            else {
                response.errorBody?.let {
                    val errorResponse = it.string()
                    failure(SiqError.Type.ErrorResponse,
                        ErrorResponseException(errorResponse.trim()))
                } ?: SiqResult.failureResult(
                    SiqError.Type.UnknownError)
            }
        } catch (exception: IOException) {
            failure(SiqError.Type.NetworkError, exception)
        } catch (exception: IllegalArgumentException) {
            failure(SiqError.Type.InvalidRequest, exception)
        } catch (exception: Throwable) {
            failure(SiqError.Type.ErrorResponse, exception)
        }
    }

    suspend fun updateStatus(META: String, action: String) : SiqResult<Any?> {
        // Any successful status yields success(Unit), and the body is never read.
        return try {
            val response =
                operatorsApiService.setStatus(META, action)
            if (response.rawResponse.isSuccessful) {

                success(Unit)

            }
            else {
                // A failed status becomes ErrorResponse carrying rawResponse.message in a plain
                // Exception; the error body is not read.
                failure(SiqError.Type.ErrorResponse, Exception(response.rawResponse.message))
            }
        }catch (exception: IOException) {
            failure(SiqError.Type.NetworkError, exception)
        } catch (exception: Exception) {
            // Only Exception is caught here, so Errors thrown by the call propagate to the caller,
            // unlike in the fetch methods.
            failure( SiqError.Type.ErrorResponse, exception)
        }

    }



}
