package com.zoho.livechat.android.modules.messages.domain.entities

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class Message internal constructor(
    @JsonKey("id") val id: String,
    @JsonKey("time") val time: Long,
    @JsonKey("sent") val isSent: Boolean?,
    @JsonKey("msgt") val messageType: Int = 0,
    @JsonKey("follow_id") val followId: String? = null,
    @JsonKey("session_id") val sessionId: String? = null,
    @JsonKey("ts_format") val messageFormat: String? = null,
    @JsonKey("msg_from") val messageFrom: String? = null,
    @JsonKey("meta") val meta: Meta? = null,
    @JsonKey("email_id") val emailId: String? = null,
    @JsonKey("id_ext") val externalId: String? = null,
    @JsonKey("transcript") val transcript: String? = null,
    @JsonKey("multiThread") val isMultiThread: Boolean? = null,
    @JsonKey("openedBy") val openedBy: String? = null,
    @JsonKey("closedBy") val closedBy: String? = null,
    @JsonKey("isNewMobileUser") val isNewMobileUser: Boolean? = false,
    @JsonKey("vsiq_user") val vsiqUserId: String? = null)

{
    @Keep
    class Meta(@JsonKey("format") val format: String) {

        @Keep
        data class HandOffConfiguration(
            @JsonKey("text") val text: String?,
            @JsonKey("ack") val acknowledgement: String
        )

        /**
         * When built in Kotlin without them, maximumSelection is 0, minimumSelection is 1 and
         * values is empty. min, max and maxlength have no default and must always be given.
         */
        @Keep
        data class InputCard(
            @JsonKey("placeholder") val placeholder: String?,
            @JsonKey("type") val type: InputCardType?,
            @JsonKey("error") val error: List<String>?,
            @JsonKey("options") val options: JsonElement?,
            @JsonKey("level") val level: Int?,
            @JsonKey("max_selection") val maximumSelection: Int = 0,
            @JsonKey("min_selection") val minimumSelection: Int = 1,
            @JsonKey("time") val isTime: Boolean?,
            @JsonKey("tz") val isTimeZone: Boolean?,
            @JsonKey("to") val to: String?,
            @JsonKey("from") val from: String?,
            @JsonKey("format") val format: String?,
            @JsonKey("timeformat") val timeFormat: String?,
            @JsonKey("slots") val timeSlots: JsonElement?,
            @JsonKey("values") val values: List<Any> = emptyList(),
            @JsonKey("allowed_formats") val allowedFileExtensions: List<String>?,
            @JsonKey("min") val minimumLimit: Int,
            @JsonKey("max") val maximumLimit: Int,
            @JsonKey("maxlength") val maximumLength: Int,
            @JsonKey("radius") val radius: String?,
            @JsonKey("label") val label: String?,
            @JsonKey("lat") val latitude: String?,
            @JsonKey("lng") val longitude: String?,
            @JsonKey("value") val value: String?,
            @JsonKey("country_code") val countryCode: String?,
            @JsonKey("multiple") val isMultiple: Boolean?,
            @JsonKey("select_label") val selectLabel: String?,
            @JsonKey("default_value") val defaultValue: String?
        )

        enum class ContentModerationType {
            // Each constant is tied to its JSON string by the key annotation, so the key must
            // match the sent value whatever the constant is called.
            @JsonKey("content_moderation_warning")
            ContentModerationWaring,
            @JsonKey("content_moderation_close")
            ContentModerationClose,
            @JsonKey("content_moderation_block")
            ContentModerationBlock
        }
    }

    enum class MessageMode {
        /**
         * The key, not the constant name, links this mode to its JSON string.
         */
        @JsonKey("trigger")
        Trigger
    }

    enum class VerticalPosition {
        Top,
        Bottom
    }
}
