/*
 * Describes one portal as Gson decodes it from JSON. Each property takes the value of the key
 * named in its SerializedName annotation, and the nested owner object is decoded into a
 * PortalOwner. Every property is nullable and defaults to null, so a key missing from the payload
 * leaves that property null rather than failing the parse.
 */
package com.zoho.salesiq.data.portal.datasources.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can use. Callers must still null-check each field, including isDefault, because a missing
 * default key gives null, not false.
 */
data class PortalListResponse(
    @field:SerializedName("id") val id: Long? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("screenname") val screenName: String? = null,
    @field:SerializedName("company_name") val companyName: String? = null,
    @field:SerializedName("email_id") val emailId: String? = null,
    @field:SerializedName("phone") val phone: String? = null,
    @field:SerializedName("mobile") val mobile: String? = null,
    @field:SerializedName("website") val website: String? = null,
    @field:SerializedName("street") val street: String? = null,
    @field:SerializedName("city") val city: String? = null,
    @field:SerializedName("state") val state: String? = null,
    @field:SerializedName("country") val country: String? = null,
    @field:SerializedName("address") val address: String? = null,
    @field:SerializedName("time_zone") val timeZone: String? = null,
    @field:SerializedName("language") val language: String? = null,
    @field:SerializedName("created_time") val createdTime: Long? = null,
    @field:SerializedName("logo") val logo: String? = null,
    @field:SerializedName("icon") val icon: String? = null,
    @field:SerializedName("fax") val fax: String? = null,
    @field:SerializedName("description") val description: String? = null,
    @field:SerializedName("default") val isDefault: Boolean? = null,
    @field:SerializedName("owner") val owner: PortalOwner? = null
)
