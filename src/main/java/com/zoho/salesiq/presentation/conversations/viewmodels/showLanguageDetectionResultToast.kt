/*
 * Picks one of two toast messages by comparing the language in a detection result with the view
 * model's stored detected language code, then shows it for the short toast duration.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels

import android.widget.Toast
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.conversations.entities.TranslationDetection
import com.zoho.salesiq.util.SalesIQUtil

/**
 * Shows an informational toast describing how the detected language relates to the
 * transcript's previously detected language.
 */
internal suspend fun showLanguageDetectionResultToast(
    viewModel: TranscriptViewModel,
    detection: TranslationDetection,
) {
    // The comparison only reads detectedLanguageCode and never updates it, so the same message
    // repeats until the view model's stored code changes.
    val message = if (viewModel.detectedLanguageCode == detection.language) {
        SalesIQApplication.getAppContext().getString(R.string.translations_no_new_language_detected)
    } else {
        SalesIQApplication.getAppContext().getString(R.string.translations_new_language_detected)
    }
    SalesIQUtil.showToast(message, Toast.LENGTH_SHORT)
}
