/*
 * Unregisters an OperatorRefreshReceiver from the LocalBroadcastManager when a Compose
 * DisposableEffect leaves composition, so that receiver stops refreshing operators afterwards.
 */
package com.zoho.salesiq.presentation.transferChat

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.localbroadcastmanager.content.LocalBroadcastManager
private class OperatorReceiverDisposable(
    private val context: Context,
    private val receiver: OperatorRefreshReceiver
) : DisposableEffectResult {
    override fun dispose() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }
}
