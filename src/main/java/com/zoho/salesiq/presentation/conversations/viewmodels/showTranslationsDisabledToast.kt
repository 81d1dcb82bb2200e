/*
 * Shows a short toast telling the user translations are disabled, with the text taken from the app
 * context's string resources.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels

import android.widget.Toast
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.util.SalesIQUtil

/**
 * Shows an informational toast indicating translations are disabled.
 */
internal suspend fun showTranslationsDisabledToast() {
    val message = SalesIQApplication.getAppContext().getString(R.string.translations_disabled)
    // Toast.LENGTH_SHORT gives the brief display duration.
    SalesIQUtil.showToast(message, Toast.LENGTH_SHORT)
}
