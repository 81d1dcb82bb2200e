/*
 * Wraps four portalsApiService calls in SiqResult values, so callers get either data or a typed
 * SiqError instead of exceptions. Each method follows the same path: it calls the service, checks
 * whether the call succeeded, turns a successful payload into success, and turns a failed call
 * into ErrorResponse with the trimmed error text, or UnknownError when there is no error text.
 * Anything thrown is mapped to an error type by its class. The methods share no state beyond the
 * injected service, so they can be called in any order. fetchDataList differs: it branches only on
 * whether a list came back and returns the data of the first element.
 */
package unnamed

import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.data.portal.datasources.remote.responses.PortalConfigurationsResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult

import java.io.IOException

import kotlin.coroutines.cancellation.CancellationException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class PortalApiRepository(
    val portalsApiService: PortalApiService
){
    /**
     * Sends name, phone and timeZone as a JSON body to createPortal; a successful call with no
     * body still counts as success here, unlike the fetch methods.
     */
    suspend fun registerUser(
        name: String,
        phone: String,
        timeZone: String
    ): SiqResult<Unit> {
        // The outer try turns anything thrown while building the body or calling the service into
        // a SiqResult, in the catch at the end.
        return try {
            // Builds a flat object such as {"name":"A","phone":"1","time_zone":"UTC"} and
            // serialises it to a string.
            val requestBody = JSONObject().apply {
                put("name", name)
                put("phone", phone)
                put("time_zone", timeZone)
            }.toString()

            val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
            // Encodes the JSON string as the request body, tagged with the media type parsed just
            // above.
            val body = requestBody.toRequestBody(mediaType)

            val apiResponse = portalsApiService.createPortal(body)
            val response = apiResponse.a
            val siqRestResponse = apiResponse.b
            // Success is decided by response.isSuccessful alone; the payload in siqRestResponse is
            // looked at only after that check passes.
            if (response.isSuccessful) {
                if (siqRestResponse != null) {
                    try {
                        // A MessageApiResponse payload gets the response headers and a
                        // moreDataAvailable flag copied onto it; the flag becomes false when the
                        // wrapper leaves it null.
                        if (siqRestResponse.data is MessageApiResponse) {
                            val responseData = siqRestResponse.data as MessageApiResponse
                            responseData.headers = response.headers
                            responseData.moreDataAvailable = siqRestResponse.moreDataAvailable ?: false
                            return SiqResult.success(responseData as Unit)
                        }
                        return SiqResult.success(siqRestResponse.data)
                    } catch (e: Throwable) {
                        // An exception thrown while casting or copying the payload becomes
                        // InvalidResponse here, so it never reaches the outer catch.
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                }
                // A successful call whose body is missing still yields success with Unit.
                return SiqResult(Unit)
            } else {
                // For an unsuccessful call, the error text is trimmed of surrounding whitespace
                // and wrapped in an ErrorResponseException; with no error body, the result is
                // UnknownError.
                val errorBody = apiResponse.c
                return if (errorBody != null) SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(errorBody.string().trim())
                )
                else SiqResult.failureResult(SiqError.Type.UnknownError)
            }
        } catch (throwable: Throwable) {
            // CancellationException is rethrown so that coroutine cancellation keeps propagating.
            // IOException becomes NetworkError, IllegalArgumentException becomes InvalidRequest,
            // and any other throwable becomes ErrorResponse.
            when (throwable) {
                is CancellationException -> throw throwable
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, throwable)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, throwable)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, throwable)
            }
        }
    }

    /**
     * Fetches the configurations for portalId and follows the same success, error-body and
     * exception mapping as registerUser.
     */
    suspend fun fetchPortalConfigurations(
        portalId: String
    ): SiqResult<PortalConfigurationsResponse> {
        return try {
            val apiResponse = portalsApiService.getPortalConfigurations(
                portalId = portalId
            )
            val response = apiResponse.a
            val siqRestResponse = apiResponse.b
            if (response.isSuccessful) {
                if (siqRestResponse != null) {
                    try {
                        if (siqRestResponse.data is MessageApiResponse) {
                            val responseData = siqRestResponse.data as MessageApiResponse
                            responseData.headers = response.headers
                            responseData.moreDataAvailable = siqRestResponse.moreDataAvailable ?: false
                            return SiqResult.success(responseData as PortalConfigurationsResponse)
                        }
                        return SiqResult.success(siqRestResponse.data)
                    } catch (e: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                }
                // Unlike registerUser, a successful call that comes back with no body is reported
                // as InvalidResponse instead of success.
                return SiqResult.failure(SiqError.Type.InvalidResponse)
            } else {
                val errorBody = apiResponse.c
                return if (errorBody != null) SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(errorBody.string().trim())
                )
                else SiqResult.failureResult(SiqError.Type.UnknownError)
            }
        } catch (throwable: Throwable) {
            when (throwable) {
                is CancellationException -> throw throwable
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, throwable)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, throwable)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, throwable)
            }
        }
    }

    /**
     * Fetches all portals with no arguments; a MessageApiResponse payload gets headers and
     * moreDataAvailable set before it is returned.
     */
    suspend fun fetchAllPortals(
    ): SiqResult<MessageApiResponse> {
        return try {
            val apiResponse = portalsApiService.getPortals()
            val response = apiResponse.a
            val siqRestResponse = apiResponse.b
            if (response.isSuccessful) {
                if (siqRestResponse != null) {
                    try {
                        if (siqRestResponse.data is MessageApiResponse) {
                            val responseData = siqRestResponse.data as MessageApiResponse
                            responseData.headers = response.headers
                            responseData.moreDataAvailable = siqRestResponse.moreDataAvailable ?: false
                            return SiqResult.success(responseData)
                        }
                        return SiqResult.success(siqRestResponse.data)
                    } catch (e: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                }
                return SiqResult.failure(SiqError.Type.InvalidResponse)
            } else {
                val errorBody = apiResponse.c
                return if (errorBody != null) SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(errorBody.string().trim())
                )
                else SiqResult.failureResult(SiqError.Type.UnknownError)
            }
        } catch (throwable: Throwable) {
            when (throwable) {
                is CancellationException -> throw throwable
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, throwable)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, throwable)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, throwable)
            }
        }
    }
    /**
     * Calls getTimeZones with URl and returns the data of the first list element; it never checks
     * isSuccessful and branches only on whether a list came back.
     */
    suspend fun fetchDataList(
        URl: String
    ): SiqResult<DataListItem?> {
        return try {
            val apiResponse = portalsApiService.getTimeZones(URl)
            val dataList = apiResponse.b
            if (dataList != null) {
                try {
                    // If taking the first element or getDataOrThrow throws, the inner catch
                    // reports InvalidResponse instead of letting the exception reach the outer
                    // mapping.
                    val timeZoneList = dataList[0]
                    return SiqResult.success(timeZoneList.getDataOrThrow())
                } catch (e: Throwable) {
                    return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                }
            } else {
                val errorBody = apiResponse.c
                // Here the trimmed error text goes into a plain Exception, not the
                // ErrorResponseException used by the other three methods.
                return if (errorBody != null) SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    Exception(errorBody.string().trim())
                )
                else SiqResult.failureResult(SiqError.Type.UnknownError)
            }
        } catch (throwable: Throwable) {
            // Cancellation is rethrown, and other throwables map to the same error types as in the
            // methods above.
            when (throwable) {
                is CancellationException -> throw throwable
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, throwable)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, throwable)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, throwable)
            }
        }
    }
}
