/*
 * Forwards broadcasts to the given OperatorProfileViewModel and calls refreshStatus() only when
 * the intent's "module" string extra equals "111". Other or missing extras are ignored.
 */
package com.zoho.salesiq.presentation.operatorprofile.composables

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zoho.salesiq.presentation.operatorprofile.OperatorProfileViewModel

class OperatorProfileReceiver(private val viewModel: OperatorProfileViewModel) : BroadcastReceiver() {
    override fun onReceive(ctx: Context, intent: Intent) {
        val module = intent.getStringExtra("module")
        if (module == "111") viewModel.refreshStatus()
    }
}
