/*
 * Declares two suspending remote calls for one brand app: its presence status and its pre-chat
 * form. Both paths hold screen_name and app_id placeholders, whose names match the annotations on
 * the screenName and appId parameters, and the other parameters are named for query keys. Each
 * call returns its payload wrapped in a SalesIQRestResponse inside an ApiResult.
 */
package unnamed

import com.zoho.livechat.android.modules.brand.data.remote.entities.BrandStatus
import com.zoho.livechat.android.modules.brand.data.remote.entities.FormResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse

interface BrandApi {

    /**
     * The components string is passed through as given.
     */
    @nl6("visitor/v2/{screen_name}/apps/{app_id}/presence")
    suspend fun getPresence(
        @sjb("screen_name") screenName: String,
        @sjb("app_id") appId: String,
        @h9c("components") components: String
    ): ApiResult<SalesIQRestResponse<BrandStatus>>

    /**
     * The visitor id, clear-context flag and visibility are always supplied, while app status,
     * visitor question, fetch-all flag, version and last sync time are nullable.
     */
    @nl6("visitor/v2/{screen_name}/apps/{app_id}/forms/prechat")
    suspend fun getPrechatForm(
        @sjb("screen_name") screenName: String,
        @sjb("app_id") appId: String,
        @h9c("avuid") avuid: String,
        @h9c("clear_context") clearContext: Boolean,
        @h9c("app_status") appStatus: String?,
        @h9c("visitor_question") visitorQuestion: String?,
        @h9c("fetchallfields") fetchAllFields: Boolean?,
        @h9c("version") version: Int?,
        @h9c("visibility") visibility: String,
        @h9c("last_sync_time") lastSyncTime: Long?
    ): ApiResult<SalesIQRestResponse<FormResponse>>

}
