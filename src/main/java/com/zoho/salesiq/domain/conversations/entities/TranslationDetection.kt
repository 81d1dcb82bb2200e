/*
 * Gson-mapped language-detection result with a flag for translation support.
 */
package com.zoho.salesiq.domain.conversations.entities

import com.google.gson.annotations.SerializedName

data class TranslationDetection(
    @SerializedName("detected_language")
    val language: String,
    @SerializedName("translation_support")
    val translationSupport: Boolean
) {
    companion object {
        /**
         * Shared code for an undefined language; callers can compare language against it.
         */
        const val UNDEFINED_LANGUAGE = "und"
    }
}
