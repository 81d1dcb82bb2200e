package com.zoho.salesiq.presentation.conversations.viewmodels

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.util.SalesIQUtil

/**
 * Shows an informational toast indicating translations are not supported.
 */
internal suspend fun showTranslationNotSupportedToast() {
    // The text is fixed and carries no detail about the language or the cause.
    SalesIQUtil.showToast(SalesIQApplication.getAppContext().getString(R.string.translations_not_supported), 0)
}
