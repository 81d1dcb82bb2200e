package com.zoho.salesiq.data.conversations.datasources.remote.responses

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The language list stays raw JSON; the "language" key maps to the plural property.
 */
data class SupportedLanguagesResponse(
    @JsonKey("translator") val translator: String,
    @JsonKey("language") val languages: JsonElement
)
