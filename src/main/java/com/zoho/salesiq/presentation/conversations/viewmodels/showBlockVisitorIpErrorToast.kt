package com.zoho.salesiq.presentation.conversations.viewmodels

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.util.SalesIQUtil

/**
 * Shows the error toast displayed when a visitor IP block operation fails.
 */
internal suspend fun showBlockVisitorIpErrorToast() {
    // This takes no arguments, so the error text cannot name the visitor or the address.
    SalesIQUtil.showToast(
        SalesIQApplication.getAppContext().resources
            .getString(R.string.visitorchat_blockip_error),
        0,
    )
}
