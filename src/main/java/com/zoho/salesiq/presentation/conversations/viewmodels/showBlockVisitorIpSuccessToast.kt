package com.zoho.salesiq.presentation.conversations.viewmodels

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.util.SalesIQUtil

/**
 * Renders the success toast shown after a visitor IP block, using the app-resource
 * formatting string with the visitor name and IP address as arguments.
 */
internal suspend fun showBlockVisitorIpSuccessToast(name: String?, ip: String?) {
    // The name is passed before the ip, so the resource's format arguments must expect them in
    // that order.
    SalesIQUtil.showToast(
        SalesIQApplication.getAppContext().resources
            .getString(R.string.visitorchat_blockip, name, ip),
        0,
    )
}
