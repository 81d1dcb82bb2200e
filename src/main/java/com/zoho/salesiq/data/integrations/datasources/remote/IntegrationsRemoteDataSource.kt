/*
 * Fetches a desk ticket or an integration through the injected API service and turns each HTTP
 * response into a SiqResult. Both methods follow the same path. A 2xx response with a body yields
 * its data, and a 2xx response without one yields InvalidResponse. A non-2xx response yields
 * ErrorResponse carrying the trimmed error-body text, or UnknownError when there is no error body.
 * Thrown exceptions are sorted by type into NetworkError, InvalidRequest or ErrorResponse, while
 * coroutine cancellation is rethrown so the caller's scope still stops.
 */
package com.zoho.salesiq.data.integrations.datasources.remote

import com.zoho.salesiq.data.integrations.datasources.remote.responses.IntegrationResponse
import com.zoho.salesiq.data.integrations.datasources.remote.responses.Ticket
import com.zoho.salesiq.data.integrations.datasources.remote.services.IntegrationsApiService
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

import javax.inject.Inject

class IntegrationsRemoteDataSource @Inject constructor(
    private val integrationsApiService: IntegrationsApiService,
) {

    /**
     * Every outcome, including thrown exceptions other than cancellation, comes back as a SiqResult,
     * so callers never need their own try/catch.
     */
    suspend fun getDeskTicket(
        screenName: String,
        integrationName: String,
        ticketId: String,
    ): SiqResult<Ticket> {
        return try {
            val response = integrationsApiService.getDeskTicket(screenName, integrationName, ticketId)
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    // A successful response without a body carries no payload, so it is reported as InvalidResponse
                    SiqResult.failure(SiqError.Type.InvalidResponse, IllegalStateException("Empty response body"))
                } else {
                    try {
                        val data: Any? = body.data
                        if (data is MessageApiResponse) {
                            // Copies the raw OkHttp headers and the envelope's moreDataAvailable
                            // flag onto the payload; a null flag and a false flag both become
                            // false.
                            data.headers = response.raw().headers
                            data.moreDataAvailable = response.body()?.moreDataAvailable == true
                            // If the payload is not a Ticket, this cast throws ClassCastException,
                            // which the inner catch reports as InvalidResponse rather than the
                            // outer ErrorResponse.
                            SiqResult.success(data as Ticket)
                        } else {
                            // A payload that is not a MessageApiResponse is returned without
                            // headers or paging fields attached.
                            SiqResult.success(body.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                }
            } else {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    // string() reads the whole error stream; if that read throws an IOException,
                    // the outer catch maps it to NetworkError.
                    val errorMessage = errorBody.string().trim()
                    val errorResponseException = ErrorResponseException(errorMessage)
                    SiqResult.failure(SiqError.Type.ErrorResponse, errorResponseException)
                } else {
                    // A failed status with no error body leaves no message to report, so a bare
                    // Exception marks it as UnknownError.
                    SiqResult.failure(SiqError.Type.UnknownError, Exception())
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown before any mapping. Any exception that is neither an
            // IOException nor an IllegalArgumentException, such as an unexpected runtime error
            // from the service call, becomes ErrorResponse.
            when (e) {
                is CancellationException -> throw e
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Uses the same response handling as getDeskTicket, with IntegrationResponse as the payload
     * type and the same inner catch for a failed cast.
     */
    suspend fun getIntegration(screenName: String, integrationName: String): SiqResult<IntegrationResponse> {
        return try {
            val response = integrationsApiService.getIntegration(screenName, integrationName)
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    // A successful response without a body carries no payload, so it is reported as InvalidResponse
                    SiqResult.failure(SiqError.Type.InvalidResponse, IllegalStateException("Empty response body"))
                } else {
                    try {
                        val data: Any? = body.data
                        if (data is MessageApiResponse) {
                            data.headers = response.raw().headers
                            data.moreDataAvailable = response.body()?.moreDataAvailable == true
                            SiqResult.success(data as IntegrationResponse)
                        } else {
                            SiqResult.success(body.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                }
            } else {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    val errorMessage = errorBody.string().trim()
                    val errorResponseException = ErrorResponseException(errorMessage)
                    SiqResult.failure(SiqError.Type.ErrorResponse, errorResponseException)
                } else {
                    SiqResult.failure(SiqError.Type.UnknownError, Exception())
                }
            }
        } catch (e: Throwable) {
            // Cancellation is listed last here, yet it is still rethrown: CancellationException
            // extends IllegalStateException, so neither the IOException branch nor the
            // IllegalArgumentException branch matches it first.
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                is CancellationException -> throw e
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }
}
