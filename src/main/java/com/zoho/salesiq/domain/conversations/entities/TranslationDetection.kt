package com.zoho.salesiq.domain.conversations.entities

import unnamed.JsonKey

data class TranslationDetection(
    @JsonKey("detected_language")
    val language: String,
    @JsonKey("translation_support")
    val translationSupport: Boolean
) {
    companion object {
        /**
         * Sentinel for a detected language that could not be determined.
         */
        const val UNDEFINED_LANGUAGE = "und"
    }
}
