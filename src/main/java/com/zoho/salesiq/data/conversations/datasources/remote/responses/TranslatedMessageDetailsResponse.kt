package com.zoho.salesiq.data.conversations.datasources.remote.responses

import com.google.gson.JsonElement
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable, so partial payloads still map. Sender, message and meta stay raw JSON,
 * and translation data reuses the domain TranscriptMessage type.
 */
data class TranslatedMessageDetailsResponse(
    @JsonKey("sender")
    val sender: JsonElement?,
    @JsonKey("client_message_id")
    val clientMessageId: String?,
    @JsonKey("type")
    val type: String?,
    @JsonKey("message")
    val message: JsonElement?,
    @JsonKey("translation_data")
    val translationData: TranscriptMessage.Message.TranslationData?,
    @JsonKey("time")
    val time: String?,
    @JsonKey("meta")
    val meta: JsonElement?,
    @JsonKey("last_message_time")
    val lastMessageTime: String?,
    @JsonKey("id")
    val id: String?
)
