/*
 * Holds a language-detection reply: whether translation is supported, and the detected language,
 * which may be absent.
 */
package com.zoho.salesiq.data.conversations.datasources.remote.responses

import com.google.gson.annotations.SerializedName

data class DetectedLanguageResponse(
    @SerializedName("translation_support")
    val translationSupport: Boolean = true,
    @SerializedName("detected_language")
    val detectedLanguage: String?
)
