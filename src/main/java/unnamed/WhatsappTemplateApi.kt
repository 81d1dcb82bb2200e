/*
 * Retrofit service for WhatsApp template endpoints under a screen name. One call lists templates a
 * page at a time and the other fetches one by id; both suspend and return an ApiResponseWrapper.
 */
package unnamed

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.whatappTemplates.dataSoruce.api.model.WhatsappTemplateResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * In listTemplates the Kotlin names differ from the wire names: wabaId is sent as app_id, cursor
 * as index and createFields as active. Retrofit omits search_content when searchValue is null.
 */
interface WhatsappTemplateApi {

    /**
     * Gets a page of WhatsApp templates
     * @param appId id of the App
     */
    @GET("api/v2/{screen_name}/visitorchannels/whatsapp/templates")
    suspend fun listTemplates(
        @Path("screen_name") zuid: String,
        @Query("app_id") wabaId: Long,
        @Query("limit") limit: Int,
        @Query("index") cursor: Long,
        @Query("status") status: String,
        @Query("active") createFields: Boolean,
        @Query("search_content") searchValue: String?
    ): ApiResponseWrapper<SiqRestResponse<WhatsappTemplateResponse>>

    /**
     * The template type is nullable, so callers must handle a payload without one.
     */
    @GET("api/v2/{screen_name}/visitorchannels/whatsapp/templates/{id}")
    suspend fun getTemplate(
        @Path("screen_name") screenName: String,
        @Path("id") id: Long
    ): ApiResponseWrapper<SiqRestResponse<WhatsappTemplateResponse.Templates?>>
}
