package com.zoho.salesiq.data.portal.datasources.remote.responses

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All owner fields are optional; operatorId and zuid are separate identifiers.
 */
data class PortalOwner(
    @field:JsonKey("email_id") val emailId: String? = null,
    @field:JsonKey("name") val name: String? = null,
    @field:JsonKey("operator_id") val operatorId: Long? = null,
    @field:JsonKey("zuid") val zuid: Long? = null
)
