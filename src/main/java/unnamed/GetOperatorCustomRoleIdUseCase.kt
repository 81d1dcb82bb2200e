/*
 * Makes one call to the operators API for the portal's screen name and the user id. A successful
 * response gives the operator's custom role id, an HTTP error becomes an ErrorResponse failure,
 * and an IOException becomes a NetworkError failure.
 */
package unnamed

import com.zoho.salesiq.data.operators.datasources.remote.services.OperatorsApiService
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import javax.inject.Inject

/**
 * The custom role id of an operator (MainViewModel.syncRolesAndPermissions), read from the
 * operator's own record; null when the operator has no custom role.
 */
class GetOperatorCustomRoleIdUseCase @Inject constructor(
    private val operatorsApiService: OperatorsApiService
) {
    suspend fun fetchCustomRoleId(portal: Portal, userId: Long): SiqResult<String?> {
        return try {
            val response = operatorsApiService.getOperator(portal.screenName, userId)
            if (response.isSuccessful) {
                // A missing body, data or customRole is still a success, carrying null.
                SiqResult.success(response.body()?.data?.customRole?.id)
            } else {
                SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(response.errorBody()?.string()?.trim() ?: "")
                )
            }
        } catch (e: IOException) {
            // Only IOException is caught here; any other exception reaches the caller.
            SiqResult.failure(SiqError.Type.NetworkError, e)
        }
    }
}
