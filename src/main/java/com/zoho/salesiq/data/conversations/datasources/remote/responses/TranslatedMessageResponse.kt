/*
 * Holds one translation result: the target language, the untranslated original text, and the
 * translation as optional raw JSON.
 */
package com.zoho.salesiq.data.conversations.datasources.remote.responses

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class TranslatedMessageResponse(
    @SerializedName("language")
    val language: String,
    @SerializedName("original_message")
    val originalMessage: String,
    @SerializedName("translation")
    val translation: JsonElement?
)
