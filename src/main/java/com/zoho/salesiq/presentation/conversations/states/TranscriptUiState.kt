/*
 * Holds the transcript screen's UI state, which here is only its translation settings, as
 * immutable data classes. A change therefore means a new instance, for example through the
 * generated copy.
 */
package com.zoho.salesiq.presentation.conversations.states

import com.zoho.salesiq.domain.integrations.entities.Integration
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil

/**
 * In Translation, every Boolean defaults to false except isDetectedLanguageSupported, which starts
 * true. detectedLanguage and googleTranslationIntegration start null, and translationState starts
 * INACTIVE. Both are data classes, so equals compares every field, and a copy that changes nothing
 * equals the original.
 */
data class TranscriptUiState(
        val translation: Translation = Translation()
) {

    //region Translation
    data class Translation(
            val isApiCallInProgress: Boolean = false,
            val isLanguageDetectIsInProgress: Boolean = false,
            val isTranslationEnabled: Boolean = false,
            val isDetectedLanguageSupported: Boolean = true,
            val detectedLanguage: String? = null,
            val translationState: TranslationUtil.Status = TranslationUtil.Status.INACTIVE,
            val googleTranslationIntegration: Integration? = null,
            val isFirstTimeLanguageDetected: Boolean = false,
            val isTranslationBandClosed: Boolean = false,
            val canShowTranslationUI: Boolean = false,
            val isGoogleTranslationFailure: Boolean = false,
            val schedulingDetectedTranslationLanguage: Boolean = false,
            val isLanguageSame: Boolean = false,
            val isGoogleUnavailable: Boolean = false,
            val showLanguageBand: Boolean = false
    )
    //endregion
}
