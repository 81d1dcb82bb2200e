/*
 * Gson model for one entry in the portal's integration list, where supported arrives as an integer
 * and any missing key leaves its field null.
 */
package com.zoho.salesiq.data.integrations.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PortalIntegrationListResponse(
    @SerializedName("name") val name: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("supported") val supported: Int?,
    @SerializedName("integ_account_status") val integAccountStatus: String?
)
