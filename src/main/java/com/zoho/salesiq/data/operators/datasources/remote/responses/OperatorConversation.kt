package com.zoho.salesiq.data.operators.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The owner_id key maps to a full Participant, not a bare id string. lastMessageInfo stays a raw
 * JsonElement, so its shape is left to whoever reads it.
 */
@Keep
data class OperatorConversation(
    @JsonKey("chat_id")
    val chatId: String,
    @JsonKey("created_time")
    val createdTime: String,
    @JsonKey("id")
    val id: String,
    @JsonKey("title")
    val title: String?,
    @JsonKey("modified_time")
    val modifiedTime: String?,
    @JsonKey("last_message_info")
    val lastMessageInfo: JsonElement?,
    @JsonKey("owner_id")
    val owner: Participant,
    @JsonKey("participants")
    val participants: List<Participant>
) {
    @Keep
    data class Participant(
        @JsonKey("email")
        val email: String,
        @JsonKey("id")
        val id: String,
        @JsonKey("image_key")
        val imageKey: String,
        @JsonKey("is_bot")
        val isBot: Boolean,
        @JsonKey("name")
        val name: String
    )
}
