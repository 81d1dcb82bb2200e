/*
 * Describes a translated message reply in which every field is nullable, so absent keys leave
 * nulls. Sender, message and meta stay raw JSON, while translation_data maps onto a domain type.
 */
package com.zoho.salesiq.data.conversations.datasources.remote.responses

import com.google.gson.JsonElement
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.google.gson.annotations.SerializedName

data class TranslatedMessageDetailsResponse(
    @SerializedName("sender")
    val sender: JsonElement?,
    @SerializedName("client_message_id")
    val clientMessageId: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("message")
    val message: JsonElement?,
    @SerializedName("translation_data")
    val translationData: TranscriptMessage.Message.TranslationData?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("meta")
    val meta: JsonElement?,
    @SerializedName("last_message_time")
    val lastMessageTime: String?,
    @SerializedName("id")
    val id: String?
)
