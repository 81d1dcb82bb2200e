package com.zoho.salesiq.data.conversations.datasources.remote.responses

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every section is nullable, and those typed JsonElement stay raw JSON instead of being mapped to
 * fields.
 */
data class ConversationVisitorInfoResponse(
    @JsonKey("more_visitor_details")
    val moreVisitorDetails: MoreVisitorDetails?,
    @JsonKey("conversation_details")
    val conversationDetails: JsonElement?,
    @JsonKey("tracking_details")
    val trackingDetails: JsonElement?,
    @JsonKey("integration_details")
    val integrationDetails: IntegrationDetails?
) {
    /**
     * Property names differ from their JSON keys, e.g. locationDetails reads "location".
     */
    data class MoreVisitorDetails(
        @JsonKey("permission")
        val permission: Permission?,
        @JsonKey("location")
        val locationDetails: JsonElement?,
        @JsonKey("browser")
        val browserDetails: JsonElement?,
        @JsonKey("system")
        val systemDetails: JsonElement?,
        @JsonKey("time")
        val time: JsonElement?,
        @JsonKey("visitor_info")
        val visitorDetails: VisitorDetails?,
        @JsonKey("app_data")
        val appDetails: JsonElement?,
    ) {
        /**
         * Unlike the other models, these fields are var, so parsed values can be changed in place.
         */
        data class VisitorDetails(
            @JsonKey("phone")
            var phone: String?,
            @JsonKey("email")
            var email: String?,
            @JsonKey("name")
            var name: String?,
            @JsonKey("first_name")
            var firstName: String?,
            @JsonKey("last_name")
            var lastName: String?,
            @JsonKey("salutation")
            var salutation: String?
        )

        data class Permission(
            @JsonKey("application")
            val application: JsonElement?,
            @JsonKey("device")
            val device: JsonElement?,
        )
    }

    /**
     * These keys are capitalized, unlike the snake_case keys elsewhere, and must match exactly.
     */
    data class IntegrationDetails(
        @JsonKey("Scrapy")
        val scrapy: JsonElement?,
        @JsonKey("Clearbit")
        val clearBit: JsonElement?,
    )
}
