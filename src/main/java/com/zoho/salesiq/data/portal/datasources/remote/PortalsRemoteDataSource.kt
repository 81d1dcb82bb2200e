/*
 * Calls three portal endpoints of PortalsApiService and returns each outcome as a SiqResult
 * instead of throwing. createPortal sends a JSON body, while getTimeZone and
 * getPortalConfigurations each pass a single string. Each method reads the Retrofit response: a
 * present body becomes a success or an InvalidResponse failure, and an error body becomes an
 * ErrorResponse failure carrying its trimmed text. Exceptions raised while building or sending the
 * request are caught and mapped by type: IOException to NetworkError, IllegalArgumentException to
 * InvalidRequest and anything else to ErrorResponse. The class keeps no state apart from the
 * injected service, so the methods can be called in any order.
 */
package com.zoho.salesiq.data.portal.datasources.remote

import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.data.portal.datasources.remote.responses.PortalConfigurationsResponse
import com.zoho.salesiq.data.portal.datasources.remote.responses.TimeZoneResponse
import com.zoho.salesiq.data.portal.datasources.remote.services.PortalsApiService
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class PortalsRemoteDataSource @Inject constructor(
    private val portalsApiService: PortalsApiService
) {

    /**
     * Posts name, phone and time_zone as one JSON object and returns a SiqResult typed to Unit, so
     * no typed payload reaches the caller.
     */
    suspend fun createPortal(name: String, phone: String, timeZone: String): SiqResult<Unit> {
        return try {
            val postBody = JSONObject().apply {
                put("name", name)
                put("phone", phone)
                put("time_zone", timeZone)
            }

            // The body is compact JSON, e.g. name "A", phone "1" and timeZone "UTC" give
            // {"name":"A","phone":"1","time_zone":"UTC"}, sent with a UTF-8 JSON media type.
            val body = postBody.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val retrofitResponse = portalsApiService.createPortal(body)
            // isSuccessful holds for HTTP codes 200 to 299, so a 404, for example, takes the
            // error-body branch.
            if (retrofitResponse.isSuccessful) {
                retrofitResponse.body()?.let { restResponse ->
                    restResponse.runCatching {
                        if (data is MessageApiResponse) {
                            val wrapper = data as MessageApiResponse
                            // Copies the raw HTTP headers and the wrapper's moreDataAvailable flag
                            // onto the payload, using false when the body or the flag is null.
                            wrapper.headers = retrofitResponse.raw().headers
                            wrapper.moreDataAvailable =
                                retrofitResponse.body()?.moreDataAvailable ?: false
                            wrapper as Unit
                        } else {
                            data
                        }
                    }.fold(
                        onSuccess = { SiqResult.success(it) },
                        onFailure = { SiqResult.failure(SiqError.Type.InvalidResponse, it) }
                    )
                    // A successful response without a body is still treated as success
                } ?: SiqResult(Unit)
            } else {
                // string() consumes the error body, so it is read only once; with no error body
                // the result is UnknownError with an empty Exception.
                retrofitResponse.errorBody()?.let {
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(it.string().trim())
                    )
                } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (throwable: Throwable) {
            // Catches failures from building the JSON, creating the request body or making the
            // network call, e.g. a dropped connection raises IOException and becomes NetworkError.
            when (throwable) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, throwable)
                is IllegalArgumentException -> SiqResult.failure(
                    SiqError.Type.InvalidRequest,
                    throwable
                )

                else -> SiqResult.failure(SiqError.Type.ErrorResponse, throwable)
            }
        }
    }

    /**
     * Does not check isSuccessful: any body present is used first, and the error body is read only
     * when the body is null.
     */
    suspend fun getTimeZone(offset: String): SiqResult<TimeZoneResponse> {

        return try {
            val retrofitResponse = portalsApiService.getTimeZone(offset)

            // getDataOrThrow unwraps the payload, and if it throws, that exception becomes an
            // InvalidResponse failure.
            retrofitResponse.body()?.let { siqResponse ->
                siqResponse.runCatching { getDataOrThrow() }
                    .fold(
                        onSuccess = { SiqResult.success(it) },
                        onFailure = { SiqResult.failure(SiqError.Type.InvalidResponse, it) }
                    )
            } ?: retrofitResponse.errorBody()?.let {
                // Wraps the error text in a plain Exception, not ErrorResponseException, so
                // callers that test for that type will not match here.
                SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    Exception(it.string().trim())
                )
            } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
        } catch (throwable: Throwable) {
            when (throwable) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, throwable)
                is IllegalArgumentException -> SiqResult.failure(
                    SiqError.Type.InvalidRequest,
                    throwable
                )

                else -> SiqResult.failure(SiqError.Type.ErrorResponse, throwable)
            }
        }
    }

    /**
     * Uses the same status check, body unpacking, header copying and error mapping as
     * createPortal, with the success value typed to PortalConfigurationsResponse.
     */
    suspend fun getPortalConfigurations(screenName: String): SiqResult<PortalConfigurationsResponse> {
        return try {
            val retrofitResponse = portalsApiService.getPortalConfigurations(screenName)

            if (retrofitResponse.isSuccessful) {
                retrofitResponse.body()?.let { restResponse ->
                    restResponse.runCatching {
                        if (data is MessageApiResponse) {
                            val wrapper = data as MessageApiResponse
                            wrapper.headers = retrofitResponse.raw().headers
                            wrapper.moreDataAvailable =
                                retrofitResponse.body()?.moreDataAvailable ?: false
                            wrapper as PortalConfigurationsResponse
                        } else {
                            data
                        }
                    }.fold(
                        onSuccess = { SiqResult.success(it) },
                        onFailure = { SiqResult.failure(SiqError.Type.InvalidResponse, it) }
                    )
                } ?: SiqResult(Unit)
            } else {
                retrofitResponse.errorBody()?.let {
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(it.string().trim())
                    )
                } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (throwable: Throwable) {
            // Maps exceptions to error types the same way as the other two methods.
            when (throwable) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, throwable)
                is IllegalArgumentException -> SiqResult.failure(
                    SiqError.Type.InvalidRequest,
                    throwable
                )

                else -> SiqResult.failure(SiqError.Type.ErrorResponse, throwable)
            }
        }
    }
}
