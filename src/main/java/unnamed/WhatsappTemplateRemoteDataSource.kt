/*
 * Calls the template API and turns each outcome into a SiqResult. Both methods map results the
 * same way. A successful body's data becomes a success, and when that data is a
 * MessageApiResponse, the response headers and the more-data flag are first attached to it. An
 * unsuccessful response becomes an ErrorResponse failure built from the error body text, or
 * UnknownError when there is no error body. Exceptions thrown along the way are mapped by their
 * type.
 */
package unnamed

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.data.whatappTemplates.dataSoruce.api.model.WhatsappTemplateResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException

class WhatsappTemplateRemoteDataSource(private val whatsappTemplateService: WhatsappTemplateApi) {

    suspend fun fetchTemplate(
        templateManageId: Long,
        zuid: String,
    ): SiqResult<WhatsappTemplateResponse.Templates?> {
        return try {
            // The service takes zuid first and the template id second, the reverse of this
            // method's parameter order.
            val response = whatsappTemplateService.getTemplate(zuid, templateManageId)
            if (response.isSuccessful) {
                // A successful response with no body yields SiqResult(Unit) instead of a null
                // result.
                response.body()?.let {
                    try {
                        if (it.data is MessageApiResponse) {
                            (it.data as MessageApiResponse).apply {
                                headers = response.headers()
                                // The flag is true only when the body's own flag is exactly true;
                                // a null flag gives false.
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            }
                            // If the data is a MessageApiResponse but not a Templates, this cast
                            // throws, and the inner catch turns that into an InvalidResponse
                            // failure.
                            SiqResult.success(it.data as WhatsappTemplateResponse.Templates)
                        } else {
                            SiqResult.success(it.data)
                        }
                    } catch (ex: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                    }
                } ?: SiqResult(Unit)
            } else {
                response.errorBody()?.let {
                    // The whole error body is read as a string and trimmed to form the exception
                    // message.
                    val error = ErrorResponseException(it.string().trim())
                    SiqResult.failure(SiqError.Type.ErrorResponse, error)
                } ?: SiqResult.failure(SiqError.Type.UnknownError)
            }
        } catch (ex: Throwable) {
            // Exceptions from the call or from reading the error body land here. An IOException
            // becomes NetworkError, an IllegalArgumentException becomes InvalidRequest, and any
            // other exception becomes ErrorResponse.
            when (ex) {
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

    /**
     * Same result mapping as fetchTemplate, for one page of approved templates, except that a
     * successful response with no body yields a null result.
     */
    suspend fun fetchApprovedTemplates(
        wabaId: Long,
        cursor: Long,
        zuid: String,
        searchValue: String?,
    ): SiqResult<WhatsappTemplateResponse?> {
        return try {
            // Asks for approved templates from the given cursor with a limit of 50, createFields
            // set, and the search value passed through even when null.
            val response = whatsappTemplateService.listTemplates(
                zuid = zuid,
                wabaId = wabaId,
                limit = 50,
                cursor = cursor,
                status = "approved",
                createFields = true,
                searchValue = searchValue
            )
            if (response.isSuccessful) {
                response.body()?.let {
                    try {
                        if (it.data is MessageApiResponse) {
                            (it.data as MessageApiResponse).apply {
                                headers = response.headers()
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            }
                            // A MessageApiResponse that is not a WhatsappTemplateResponse makes
                            // this cast throw, which maps to InvalidResponse.
                            SiqResult.success(it.data as WhatsappTemplateResponse)
                        } else {
                            SiqResult.success(it.data)
                        }
                    } catch (ex: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                    }
                } ?: SiqResult(null)
            } else {
                response.errorBody()?.let {
                    val error = ErrorResponseException(it.string().trim())
                    SiqResult.failure(SiqError.Type.ErrorResponse, error)
                } ?: SiqResult.failure(SiqError.Type.UnknownError)
            }
        } catch (ex: Throwable) {
            when (ex) {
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

    /**
     * The companion object declares no members.
     */
    companion object

}
