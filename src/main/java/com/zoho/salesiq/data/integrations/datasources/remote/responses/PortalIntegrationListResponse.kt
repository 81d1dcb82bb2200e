package com.zoho.salesiq.data.integrations.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * One entry of a portal's integration list; supported is read as a number.
 */
@Keep
data class PortalIntegrationListResponse(
    @JsonKey("name") val name: String?,
    @JsonKey("status") val status: String?,
    @JsonKey("supported") val supported: Int?,
    @JsonKey("integ_account_status") val integAccountStatus: String?
)
