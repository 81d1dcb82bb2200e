/*
 * Models one visitor record from a conversation API response, which Gson fills field by field
 * using the JSON keys named in each SerializedName. The top-level object holds scalar contact
 * fields, typed nested blocks for conversation, location, browser and tracking data, and several
 * blocks kept as raw JsonObject trees that callers read key by key. Gson fills these classes
 * without running their constructors, so non-null types such as soid, ip and currentPage are not
 * checked at parse time, and a missing soid stays 0.
 */
package com.zoho.salesiq.domain.conversations.entities

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Each property maps one JSON key; the Kotlin name can differ from the key, for example the
 * "location" key fills locationDetails. As a data class, equality and hashCode cover every field,
 * including the JsonObject trees, which compare by content.
 */
data class ConversationVisitorInfo(
    @SerializedName("soid")
    val soid: Long,

    @SerializedName("conversation_id")
    val conversationId: Long?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("first_name")
    val firstName: String?,

    @SerializedName("last_name")
    val lastName: String?,

    @SerializedName("salutation")
    val salutation: String?,

    @SerializedName("phone")
    val phone: String?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("conversation_details")
    val conversationDetails: ConversationDetails?,

    @SerializedName("application_permission")
    val applicationPermission: JsonObject?,

    @SerializedName("device_permission")
    val devicePermission: JsonObject?,

    @SerializedName("location")
    val locationDetails: LocationDetails?,

    @SerializedName("browser")
    val browserDetails: BrowserDetails?,

    @SerializedName("system")
    val systemDetails: JsonObject?,

    @SerializedName("time")
    val time: JsonObject?,

    @SerializedName("app_data")
    val appDetails: JsonObject?,

    @SerializedName("tracking_details")
    val trackingDetails: TrackingDetails?,

    @SerializedName("integration_details")
    val integrationDetails: JsonObject?
) {
    /**
     * The block under "conversation_details". customerInfo is a JsonElement, so it can hold an
     * object, an array, a primitive or JSON null, and callers must check its kind before reading
     * it.
     */
    data class ConversationDetails(
        @SerializedName("uuid")
        val uuid: String?,

        @SerializedName("visit_id")
        val visitId: String?,

        @SerializedName("chat_id")
        val chatId: String?,

        @SerializedName("question")
        val question: String?,

        @SerializedName("department_name")
        val departmentName: String?,

        @SerializedName("attender_name")
        val attenderName: String?,

        @SerializedName("attender_email")
        val attenderEmail: String?,

        @SerializedName("channel_details")
        val channelDetails: ChannelDetails?,

        @SerializedName("customer_info")
        val customerInfo: JsonElement?
    )

    /**
     * Read from the "channel_details" object nested inside ConversationDetails.
     */
    data class ChannelDetails(
        @SerializedName("channel")
        val channel: String?,

        @SerializedName("source")
        val source: String?
    )

    /**
     * Coordinates are strings, not numbers: Gson's string reader also accepts a JSON number, so
     * longitude 80.27 becomes "80.27".
     */
    data class LocationDetails(
        @SerializedName("local_timezone")
        val localTimeZone: String?,

        @SerializedName("longitude")
        val longitude: String?,

        @SerializedName("state")
        val state: String?,

        @SerializedName("country")
        val country: String?,

        @SerializedName("city")
        val city: String?,

        @SerializedName("ip")
        val ip: String,

        @SerializedName("latitude")
        val latitude: String?
    )

    /**
     * Every value is a String, so a JSON boolean for cookie_support arrives as "true" or "false"
     * rather than a Boolean.
     */
    data class BrowserDetails(
        @SerializedName("flashPlayer_version")
        val flashPlayerVersion: String?,

        @SerializedName("scheme")
        val scheme: String?,

        @SerializedName("platform")
        val platform: String?,

        @SerializedName("character_encoding")
        val characterEncoding: String?,

        @SerializedName("cookie_support")
        val cookieSupport: String?,

        @SerializedName("language")
        val language: String?,

        @SerializedName("browser_type")
        val browserType: String?,

        @SerializedName("current_page")
        val currentPage: String,

        @SerializedName("java_support")
        val javaSupport: String?,

        @SerializedName("script_version")
        val scriptVersion: String?,

        @SerializedName("browser_version")
        val browserVersion: String?,

        @SerializedName("user_agent")
        val userAgent: String?,

        @SerializedName("referer")
        val referer: String?
    )

    /**
     * Its "current_page" key is the same one BrowserDetails reads, but this one comes from the
     * "tracking_details" object, so the two values may differ. visits and chats are whole-number
     * counts, and score stays a string.
     */
    data class TrackingDetails(
        @SerializedName("customer_info")
        val customerInfo: JsonElement?,

        @SerializedName("current_page")
        val currentPageInTrack: String?,

        @SerializedName("current_page_title")
        val currentPageTitle: String?,

        @SerializedName("landing_page")
        val landingPage: String?,

        @SerializedName("landing_page_title")
        val landingPageTitle: String?,

        @SerializedName("score")
        val score: String?,

        @SerializedName("visits")
        val visits: Long?,

        @SerializedName("chats")
        val chats: Long?
    )
}
