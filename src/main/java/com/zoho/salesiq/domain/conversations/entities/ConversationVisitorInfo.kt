package com.zoho.salesiq.domain.conversations.entities

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Visitor info for one conversation. Only soid is non-nullable at this level, and any nested
 * section may be absent. The permission, system, time, app_data and integration sections stay raw
 * JsonObjects, so their keys are read by name where they are used.
 */
data class ConversationVisitorInfo(
    @JsonKey("soid")
    val soid: Long,

    @JsonKey("conversation_id")
    val conversationId: Long?,

    @JsonKey("name")
    val name: String?,

    @JsonKey("first_name")
    val firstName: String?,

    @JsonKey("last_name")
    val lastName: String?,

    @JsonKey("salutation")
    val salutation: String?,

    @JsonKey("phone")
    val phone: String?,

    @JsonKey("email")
    val email: String?,

    @JsonKey("conversation_details")
    val conversationDetails: ConversationDetails?,

    @JsonKey("application_permission")
    val applicationPermission: JsonObject?,

    @JsonKey("device_permission")
    val devicePermission: JsonObject?,

    @JsonKey("location")
    val locationDetails: LocationDetails?,

    @JsonKey("browser")
    val browserDetails: BrowserDetails?,

    @JsonKey("system")
    val systemDetails: JsonObject?,

    @JsonKey("time")
    val time: JsonObject?,

    @JsonKey("app_data")
    val appDetails: JsonObject?,

    @JsonKey("tracking_details")
    val trackingDetails: TrackingDetails?,

    @JsonKey("integration_details")
    val integrationDetails: JsonObject?
) {
    /**
     * customerInfo is a JsonElement, not a JsonObject, so it may be an object, array, primitive or
     * JSON null. Check its type before reading fields. TrackingDetails maps its own customer_info
     * separately.
     */
    data class ConversationDetails(
        @JsonKey("uuid")
        val uuid: String?,

        @JsonKey("visit_id")
        val visitId: String?,

        @JsonKey("chat_id")
        val chatId: String?,

        @JsonKey("question")
        val question: String?,

        @JsonKey("department_name")
        val departmentName: String?,

        @JsonKey("attender_name")
        val attenderName: String?,

        @JsonKey("attender_email")
        val attenderEmail: String?,

        @JsonKey("channel_details")
        val channelDetails: ChannelDetails?,

        @JsonKey("customer_info")
        val customerInfo: JsonElement?
    )

    data class ChannelDetails(
        @JsonKey("channel")
        val channel: String?,

        @JsonKey("source")
        val source: String?
    )

    /**
     * ip is the only non-nullable field here. Every other location value is a string, including
     * latitude and longitude, so parse them before doing any arithmetic.
     */
    data class LocationDetails(
        @JsonKey("local_timezone")
        val localTimeZone: String?,

        @JsonKey("longitude")
        val longitude: String?,

        @JsonKey("state")
        val state: String?,

        @JsonKey("country")
        val country: String?,

        @JsonKey("city")
        val city: String?,

        @JsonKey("ip")
        val ip: String,

        @JsonKey("latitude")
        val latitude: String?
    )

    /**
     * current_page is non-nullable here, while TrackingDetails maps the same key to the nullable
     * currentPageInTrack.
     */
    data class BrowserDetails(
        @JsonKey("flashPlayer_version")
        val flashPlayerVersion: String?,

        @JsonKey("scheme")
        val scheme: String?,

        @JsonKey("platform")
        val platform: String?,

        @JsonKey("character_encoding")
        val characterEncoding: String?,

        @JsonKey("cookie_support")
        val cookieSupport: String?,

        @JsonKey("language")
        val language: String?,

        @JsonKey("browser_type")
        val browserType: String?,

        @JsonKey("current_page")
        val currentPage: String,

        @JsonKey("java_support")
        val javaSupport: String?,

        @JsonKey("script_version")
        val scriptVersion: String?,

        @JsonKey("browser_version")
        val browserVersion: String?,

        @JsonKey("user_agent")
        val userAgent: String?,

        @JsonKey("referer")
        val referer: String?
    )

    /**
     * score is kept as a string, while visits and chats are numeric counts.
     */
    data class TrackingDetails(
        @JsonKey("customer_info")
        val customerInfo: JsonElement?,

        @JsonKey("current_page")
        val currentPageInTrack: String?,

        @JsonKey("current_page_title")
        val currentPageTitle: String?,

        @JsonKey("landing_page")
        val landingPage: String?,

        @JsonKey("landing_page_title")
        val landingPageTitle: String?,

        @JsonKey("score")
        val score: String?,

        @JsonKey("visits")
        val visits: Long?,

        @JsonKey("chats")
        val chats: Long?
    )
}
