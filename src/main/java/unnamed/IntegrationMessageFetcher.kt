/*
 * Wraps three integration API calls and turns each HTTP result into a SiqResult. Each method
 * follows the same path. A successful response with a body yields its data, with headers and the
 * more-data flag copied in when the data is a MessageApiResponse. A successful response without a
 * body yields a Unit success. An error body becomes an ErrorResponse failure. Thrown exceptions
 * are mapped by type. The `return` statements inside the runCatching lambdas exit the whole
 * method, because runCatching is inline.
 */
package unnamed

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.integrations.datasources.remote.responses.IntegrationResponse
import com.zoho.salesiq.data.integrations.datasources.remote.responses.Ticket
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException

internal class IntegrationMessageFetcher(
    private val integrationsApiService: IntegrationsApi
) {

    /**
     * The result is a Ticket when the body holds a MessageApiResponse, otherwise whatever data the
     * body held, possibly null.
     */
    suspend fun fetchTicket(
        deviceId: String?,
        orgId: String?,
        ticketId: String?
    ): SiqResult<*> = runCatching {
        val result = integrationsApiService.fetchTicket(deviceId, orgId, ticketId)
        if (result.response.isSuccessful) {
            result.data?.let { restApiResponse ->
                runCatching {
                    (restApiResponse.data as? MessageApiResponse)?.let { config ->
                        config.headers = result.response.headers()
                        // The flag comes from the outer response envelope and is false when that
                        // is not a SiqRestResponse or its flag is null.
                        config.moreDataAvailable = (result.data as? SiqRestResponse<*>)?.moreDataAvailable == true
                        return SiqResult.success(config as Ticket)
                    }
                    // Data of any other type is passed through unchanged.
                    return SiqResult.success(restApiResponse.data)
                }.getOrElse {
                    return SiqResult.failure(SiqError.Type.InvalidResponse,it)
                }
            }
            // Successful response without a body
            return SiqResult<Unit>(Unit)
        } else {
            // If the error body is null, this branch evaluates to null. runCatching then succeeds
            // with null, and the trailing elvis turns that into UnknownError.
            result.errorBody?.let {
                return SiqResult.failure(SiqError.Type.ErrorResponse,ErrorResponseException(it.string().trim()))
            }
        }
    }.getOrElse {
        // For example, an IOException thrown while reading the error body or sending the request
        // becomes NetworkError. Anything other than IOException or IllegalArgumentException
        // becomes ErrorResponse.
        when (it) {
            is IOException -> SiqResult.failure(SiqError.Type.NetworkError,it)
            is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest,it)
            else -> SiqResult.failure(SiqError.Type.ErrorResponse,it)
        }
    } ?: SiqResult.failureResult(SiqError.Type.UnknownError)

    /**
     * Same flow as fetchTicket, but a MessageApiResponse body must be an IntegrationResponse; a
     * failed cast yields InvalidResponse.
     */
    suspend fun fetchIntegration(orgId: String?, integrationUid: String?): SiqResult<*> =
        runCatching {
            val result = integrationsApiService.fetchIntegration(orgId, integrationUid)
            if (result.response.isSuccessful) {
                result.data?.let { restApiResponse ->
                    runCatching {
                        (restApiResponse.data as? MessageApiResponse)?.let { config ->
                            config.headers = result.response.headers()
                            config.moreDataAvailable = (result.data as? SiqRestResponse<*>)?.moreDataAvailable == true
                            return SiqResult.success(config as IntegrationResponse)
                        }
                        return SiqResult.success(restApiResponse.data)
                    }.getOrElse {
                        return SiqResult.failure(SiqError.Type.InvalidResponse,it)
                    }
                }
                // Successful response without a body
                return SiqResult<Unit>(Unit)
            } else {
                result.errorBody?.let {
                    return SiqResult.failure(SiqError.Type.ErrorResponse,ErrorResponseException(it.string().trim()))
                }
            }
        }.getOrElse {
            when (it) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError,it)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest,it)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse,it)
            }
        } ?: SiqResult.failureResult(SiqError.Type.UnknownError)


    /**
     * Same flow as fetchTicket, but a MessageApiResponse body is returned as it is, with no
     * narrowing cast.
     */
    suspend fun fetchMessageResponse(channelId: String?): SiqResult<*> =
        runCatching {
            val result = integrationsApiService.fetchMessageResponse(channelId)
            if (result.response.isSuccessful) {
                result.data?.let { restApiResponse ->
                    runCatching {
                        (restApiResponse.data as? MessageApiResponse)?.let { config ->
                            config.headers = result.response.headers()
                            config.moreDataAvailable = (result.data as? SiqRestResponse<*>)?.moreDataAvailable == true
                            return SiqResult.success(config)
                        }
                        return SiqResult.success(restApiResponse.data)
                    }.getOrElse {
                        return SiqResult.failure(SiqError.Type.InvalidResponse,it)
                    }
                }
                // Successful response without a body
                return SiqResult<Unit>(Unit)
            } else {
                result.errorBody?.let {
                    return SiqResult.failure(SiqError.Type.ErrorResponse,ErrorResponseException(it.string().trim()))
                }
            }
        }.getOrElse {
            when (it) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError,it)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest,it)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse,it)
            }
        } ?: SiqResult.failureResult(SiqError.Type.UnknownError)
}
