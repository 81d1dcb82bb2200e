/*
 * Holds the owner object nested inside a portal entry, mapping four JSON keys to nullable
 * properties that stay null when absent.
 */
package com.zoho.salesiq.data.portal.datasources.remote.responses

import com.google.gson.annotations.SerializedName

data class PortalOwner(
    @field:SerializedName("email_id") val emailId: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("operator_id") val operatorId: Long? = null,
    @field:SerializedName("zuid") val zuid: Long? = null
)
