package com.zoho.salesiq.domain.conversations.entities

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The "language" payload is kept as a raw JsonElement, so its shape is not fixed here and readers
 * must inspect it.
 */
data class SupportedLanguages(
    @JsonKey("translator")
    val translator: String,
    @JsonKey("language")
    val languages: JsonElement
)
