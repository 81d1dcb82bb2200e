/*
 * Shows a short toast with the translations-not-supported string from the app context; it stores
 * nothing and changes no language setting.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels

import android.widget.Toast

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.R
import com.zoho.salesiq.util.SalesIQUtil

class UpdateDetectedTranslationLanguageAction() {

    fun execute() {
        SalesIQUtil.showToast(
            SalesIQApplication.getAppContext().getString(R.string.translations_not_supported),
            Toast.LENGTH_SHORT
        )
    }
}
