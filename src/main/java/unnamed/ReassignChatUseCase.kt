package unnamed

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Reassigns a missed conversation (ReassignChatViewModel.reassignChat) to a department and,
 * optionally, one of its operators.
 */
class ReassignChatUseCase @Inject constructor(
    private val reassignApiService: ReassignApiService
) {

    interface ReassignApiService {
        @PUT("api/v2/{screen_name}/conversations/{conversation_id}/reassign")
        @Headers("X-SIQ-Channel: android")
        suspend fun reassignConversation(
            @Path("screen_name") screenName: String,
            @Path("conversation_id") conversationId: Long,
            @Body body: RequestBody
        ): Response<SiqRestResponse<Unit>>
    }

    suspend operator fun invoke(
        portal: Portal,
        conversationId: Long,
        departmentId: Long,
        operatorId: Long?,
    ): SiqResult<Unit> {
        // operator_id is sent only when one is given; without it the chat goes to the department.
        val json = JSONObject()
        operatorId?.let { json.put("operator_id", it) }
        json.put("department_id", departmentId)
        val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return try {
            val response = reassignApiService.reassignConversation(portal.screenName, conversationId, requestBody)
            if (response.isSuccessful) {
                SiqResult.success(Unit)
            } else {
                SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(response.errorBody()?.string()?.trim() ?: "")
                )
            }
        } catch (e: IOException) {
            SiqResult.failure(SiqError.Type.NetworkError, e)
        }
    }
}
