/*
 * Turns one departments API call into a SiqResult, so callers never see a raw Response or a thrown
 * exception. fetchDepartments passes the screen name, start index and limit to the service. A
 * successful body becomes a success, a failed response's error body becomes an ErrorResponse
 * failure, and anything thrown along the way becomes a failure typed by its exception class.
 */
package unnamed

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.departments.datasources.remote.responses.DepartmentsResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException

/**
 * Repository for Departments data operations
 */
class DepartmentsRepository(
    private val departmentsApiService: DepartmentsApiService
) {
    /**
 * Fetches departments for the given portal screen name
 */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchDepartments(portalScreenName: String, fromIndex: Int, limit: Int): SiqResult<DepartmentsResponse> {
        return try {
            // The fourth argument to the service is always null here.
            val response = departmentsApiService.getDepartments(
                portalScreenName,
                fromIndex,
                limit,
                null,
            )
            // isSuccessful reports only the HTTP status, so a 2xx reply can still carry no body.
            if (response.isSuccessful) {
                response.body()?.let { siqResponse: SiqRestResponse<DepartmentsResponse> ->
                    try {
                        // A throw while unpacking data or setting the header fields becomes an
                        // InvalidResponse failure instead of reaching the outer catch.
                        val result = siqResponse.data
                        // Message responses also carry the response headers and the more-data flag
                        (result as? MessageApiResponse)?.headers = response.headers()
                        (result as? MessageApiResponse)?.moreDataAvailable = siqResponse.moreDataAvailable ?: false
                        SiqResult.success(result)
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } ?: (SiqResult.success(Unit) as SiqResult<DepartmentsResponse>)
            } else {
                // The error body text is trimmed and wrapped in ErrorResponseException; with no
                // error body the failure is UnknownError.
                response.errorBody()?.let { errorBody ->
                    val errorMessage = errorBody.string().trim()
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(errorMessage),
                    )
                } ?: SiqResult.failureOf(SiqError.Type.UnknownError)
            }
        } catch (e: Throwable) {
            // IOException and its subclasses map to NetworkError, IllegalArgumentException maps to
            // InvalidRequest, and every other throwable maps to ErrorResponse.
            when (e) {
                is IOException -> {
                    SiqResult.failure(SiqError.Type.NetworkError, e)
                }

                is IllegalArgumentException -> {
                    SiqResult.failure(SiqError.Type.InvalidRequest, e)
                }

                else -> {
                    SiqResult.failure(SiqError.Type.ErrorResponse, e)
                }
            }
        }
    }
}
