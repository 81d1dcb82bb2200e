package com.zoho.salesiq.data.visitorhistory.datasources.remote.responses

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Maps one visitor entry of the remote response; ccode, se and sm are read into longer property
 * names. Only the four source fields (search engine, social media, referer, campaign) are
 * nullable.
 */
data class Visitor(
        @JsonKey("uuid") val uuid: String,
        @JsonKey("name") val name: String,
        @JsonKey("source") val source: Int,
        @JsonKey("organization") val organization: String,
        @JsonKey("potential") val potential: Boolean,
        @JsonKey("id") val id: Long,
        @JsonKey("visits") val visits: Long,
        @JsonKey("ccode") val countryCode: String,
        @JsonKey("country") val country: String,
        @JsonKey("state") val state: String,
        @JsonKey("city") val city: String,
        @JsonKey("ip") val ip: String,
        @JsonKey("email") val email: String,
        @JsonKey("visittime") val visitTime: Long,
        @JsonKey("crmtype") val crmType: String,
        @JsonKey("se") val searchEngine: String?,
        @JsonKey("sm") val socialMedia: String?,
        @JsonKey("referer") val referer: String?,
        @JsonKey("utm_campaign") val utmCampaign: String?,
        @JsonKey("timespent") val timeSpent: Long,
        @JsonKey("status") val status: Int
)
