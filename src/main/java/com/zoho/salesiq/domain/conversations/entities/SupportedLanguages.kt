/*
 * Gson-mapped translator name plus its languages, kept as an unparsed JsonElement of any JSON
 * shape.
 */
package com.zoho.salesiq.domain.conversations.entities

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class SupportedLanguages(
    @SerializedName("translator")
    val translator: String,
    @SerializedName("language")
    val languages: JsonElement
)
