/*
 * Holds the translator name and the language list. The language list is kept as raw JSON for
 * callers to interpret.
 */
package com.zoho.salesiq.data.conversations.datasources.remote.responses

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class SupportedLanguagesResponse(
    @SerializedName("translator") val translator: String,
    @SerializedName("language") val languages: JsonElement
)
