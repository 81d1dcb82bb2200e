package com.zoho.salesiq.data.conversations.datasources.remote.responses

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * translationSupport falls back to true when built in Kotlin without it; detectedLanguage may be
 * null.
 */
data class DetectedLanguageResponse(
    @JsonKey("translation_support")
    val translationSupport: Boolean = true,
    @JsonKey("detected_language")
    val detectedLanguage: String?
)
