/*
 * Broadcast receiver that refreshes the sheet's operator list when the intent's module extra
 * equals "111"; a missing extra or any other value is ignored.
 */
package com.zoho.salesiq.presentation.reassignChat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ReassignChatBottomSheetReceiver(
    private val sheet: ReassignChatBottomSheet
) : BroadcastReceiver() {

    override fun onReceive(ctx: Context, intent: Intent) {
        if (intent.getStringExtra("module") == "111") {
            sheet.viewModel.refreshOperators()
        }
    }
}
