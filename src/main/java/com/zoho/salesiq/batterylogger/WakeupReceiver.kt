/*
 * Logs a wake-up event named after the received intent's action, or Unknown when it has none.
 */
package com.zoho.salesiq.batterylogger

import android.content.Context
import android.content.Intent

class WakeupReceiver : InstrumentedBroadcastReceiver() {
    override fun onEvent(context: Context, intent: Intent) {
        WakeupTracker.logWakeUp(context, intent.action ?: "Unknown")
    }
}
