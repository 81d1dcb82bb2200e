/*
 * Maps a conversation's visitor-info response body through Gson, using the @SerializedName keys.
 * Only the visitor contact fields, the permission split and the integration keys get typed
 * classes. Every other section stays a raw JsonElement, so this model fixes none of its inner
 * structure. Every property is nullable, so any of these keys can be absent and read as null.
 */
package com.zoho.salesiq.data.conversations.datasources.remote.responses

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class ConversationVisitorInfoResponse(
    @SerializedName("more_visitor_details")
    val moreVisitorDetails: MoreVisitorDetails?,
    @SerializedName("conversation_details")
    val conversationDetails: JsonElement?,
    @SerializedName("tracking_details")
    val trackingDetails: JsonElement?,
    @SerializedName("integration_details")
    val integrationDetails: IntegrationDetails?
) {
    data class MoreVisitorDetails(
        @SerializedName("permission")
        val permission: Permission?,
        @SerializedName("location")
        val locationDetails: JsonElement?,
        @SerializedName("browser")
        val browserDetails: JsonElement?,
        @SerializedName("system")
        val systemDetails: JsonElement?,
        @SerializedName("time")
        val time: JsonElement?,
        @SerializedName("visitor_info")
        val visitorDetails: VisitorDetails?,
        @SerializedName("app_data")
        val appDetails: JsonElement?,
    ) {
        /**
         * The contact fields are var, so code can change them on an object that has already been
         * parsed.
         */
        data class VisitorDetails(
            @SerializedName("phone")
            var phone: String?,
            @SerializedName("email")
            var email: String?,
            @SerializedName("name")
            var name: String?,
            @SerializedName("first_name")
            var firstName: String?,
            @SerializedName("last_name")
            var lastName: String?,
            @SerializedName("salutation")
            var salutation: String?
        )

        /**
         * Permission separates application-level from device-level data, and each part stays
         * untyped JSON.
         */
        data class Permission(
            @SerializedName("application")
            val application: JsonElement?,
            @SerializedName("device")
            val device: JsonElement?,
        )
    }

    data class IntegrationDetails(
        @SerializedName("Scrapy")
        val scrapy: JsonElement?,
        @SerializedName("Clearbit")
        val clearBit: JsonElement?,
    )
}
