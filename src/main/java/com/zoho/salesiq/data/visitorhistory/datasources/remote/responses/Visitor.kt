/*
 * Holds one visitor record as Gson reads it from a JSON response. SerializedName binds the short
 * wire keys, such as ccode, se and sm, to the readable property names used in Kotlin.
 */
package com.zoho.salesiq.data.visitorhistory.datasources.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * Only searchEngine, socialMedia, referer and utmCampaign are typed as nullable. Gson fills fields
 * by reflection instead of calling this constructor, so the other fields can still hold null if
 * their key is missing from the JSON.
 */
data class Visitor(
        @SerializedName("uuid") val uuid: String,
        @SerializedName("name") val name: String,
        @SerializedName("source") val source: Int,
        @SerializedName("organization") val organization: String,
        @SerializedName("potential") val potential: Boolean,
        @SerializedName("id") val id: Long,
        @SerializedName("visits") val visits: Long,
        @SerializedName("ccode") val countryCode: String,
        @SerializedName("country") val country: String,
        @SerializedName("state") val state: String,
        @SerializedName("city") val city: String,
        @SerializedName("ip") val ip: String,
        @SerializedName("email") val email: String,
        @SerializedName("visittime") val visitTime: Long,
        @SerializedName("crmtype") val crmType: String,
        @SerializedName("se") val searchEngine: String?,
        @SerializedName("sm") val socialMedia: String?,
        @SerializedName("referer") val referer: String?,
        @SerializedName("utm_campaign") val utmCampaign: String?,
        @SerializedName("timespent") val timeSpent: Long,
        @SerializedName("status") val status: Int
)
