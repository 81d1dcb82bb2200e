package com.zoho.salesiq.data.conversations.datasources.remote.responses

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Language and original text are required; translation may be absent, and is raw JSON.
 */
data class TranslatedMessageResponse(
    @JsonKey("language")
    val language: String,
    @JsonKey("original_message")
    val originalMessage: String,
    @JsonKey("translation")
    val translation: JsonElement?
)
