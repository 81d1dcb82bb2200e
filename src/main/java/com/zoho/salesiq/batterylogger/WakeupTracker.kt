/*
 * Writes a wakeup_event log entry holding the caller-given source, the current formatted time, and
 * the battery capacity.
 */
package com.zoho.salesiq.batterylogger

import android.content.Context
import android.os.BatteryManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.insertBatteryLog

object WakeupTracker {

    private val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)

    fun logWakeUp(context: Context, source: String) {
        insertBatteryLog {
            // Unlike the other capacity readers, this value is not clamped to 0..100, but a failed
            // read still gives -1.
            val pct = try {
                (context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
                    .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toFloat()
            } catch (e: Exception) { -1f }
            put("type", "wakeup_event")
            put("source", source)
            put("time", fmt.format(Date()))
            put("battery_pct", pct)
        }
    }
}
