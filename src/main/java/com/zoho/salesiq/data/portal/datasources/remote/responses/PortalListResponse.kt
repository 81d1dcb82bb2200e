package com.zoho.salesiq.data.portal.datasources.remote.responses

import com.google.gson.annotations.SerializedName as JsonKey

data class PortalListResponse(
    @field:JsonKey("id") val id: Long? = null,
    @field:JsonKey("name") val name: String? = null,
    @field:JsonKey("screenname") val screenName: String? = null,
    @field:JsonKey("company_name") val companyName: String? = null,
    @field:JsonKey("email_id") val emailId: String? = null,
    @field:JsonKey("phone") val phone: String? = null,
    @field:JsonKey("mobile") val mobile: String? = null,
    @field:JsonKey("website") val website: String? = null,
    @field:JsonKey("street") val street: String? = null,
    @field:JsonKey("city") val city: String? = null,
    @field:JsonKey("state") val state: String? = null,
    @field:JsonKey("country") val country: String? = null,
    @field:JsonKey("address") val address: String? = null,
    @field:JsonKey("time_zone") val timeZone: String? = null,
    @field:JsonKey("language") val language: String? = null,
    @field:JsonKey("created_time") val createdTime: Long? = null,
    @field:JsonKey("logo") val logo: String? = null,
    @field:JsonKey("icon") val icon: String? = null,
    @field:JsonKey("fax") val fax: String? = null,
    @field:JsonKey("description") val description: String? = null,
    @field:JsonKey("default") val isDefault: Boolean? = null,
    @field:JsonKey("owner") val owner: PortalOwner? = null
)
