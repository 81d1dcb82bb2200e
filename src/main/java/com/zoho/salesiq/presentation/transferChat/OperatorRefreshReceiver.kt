/*
 * Reloads the sheet's operator list on a local broadcast only when the intent's "module" extra
 * equals "111"; a missing extra or any other value is ignored.
 */
package com.zoho.salesiq.presentation.transferChat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class OperatorRefreshReceiver(
    private val sheet: TransferChatBottomSheet
) : BroadcastReceiver() {
    override fun onReceive(ctx: Context, intent: Intent) {
        if (intent.getStringExtra("module") == "111") {
            sheet.viewModel.refreshOperators()
        }
    }
}
