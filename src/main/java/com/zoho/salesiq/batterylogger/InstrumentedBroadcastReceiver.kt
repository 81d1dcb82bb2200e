/*
 * Receiver base class whose onReceive hands each broadcast straight to the subclass onEvent on the
 * same call. The companion helpers save a start battery level and time on the receiver instance,
 * then read them back to compute delta and duration. Both helpers build the task name
 * "Broadcast:<receiver class>:<action>" for BackgroundTaskTracker, so the end helper must see the
 * same receiver and action as the start helper.
 */
package com.zoho.salesiq.batterylogger

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import unnamed.AppLogger3

/**
 * Extend this instead of BroadcastReceiver for custom receivers;
 * subclasses implement onEvent().
 * Never uses coroutines or async dispatch.
 */
abstract class InstrumentedBroadcastReceiver : BroadcastReceiver() {

    /**
     * Same clamping and -1f failure value as the other trackers.
     */
    private fun getBatteryPct(context: Context): Float = try {
        val bm = context.getSystemService(Context.BATTERY_SERVICE)
                as android.os.BatteryManager
        bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).coerceIn(0, 100).toFloat()
    } catch (_: Exception) {
        -1f
    }


    private val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)

    /** Battery level and time recorded by logBroadcastStart, read back by logBroadcastEnd. */
    private var broadcastStartPct = -1f
    /**
     * With no recorded start, these defaults turn the delta into endPct + 1 and the duration into
     * the full epoch milliseconds.
     */
    private var broadcastStartTime = 0L

    companion object {
        /**
         * A companion object may read and write the private fields of the receiver instance it is
         * passed.
         */
        private fun logBroadcastStart(
            intent: Intent,
            batteryWrapper: InstrumentedBroadcastReceiver,
            context: Context,
            log: JSONObject
        ) {
            // A missing action becomes "Unknown" on both start and end, so the task names still
            // match.
            val action = intent.action ?: "Unknown"
            val receiverName = batteryWrapper.javaClass.simpleName
            val batteryPct = batteryWrapper.getBatteryPct(context)
            val timestamp = System.currentTimeMillis()
            batteryWrapper.broadcastStartPct = batteryPct
            batteryWrapper.broadcastStartTime = timestamp

            log.put("type", "broadcast_start")
            log.put("receiver", receiverName)
            log.put("action", action)
            log.put("time", batteryWrapper.fmt.format(Date(timestamp)))
            log.put("battery_pct", batteryPct)
            BackgroundTaskTracker.start(context, "Broadcast:$receiverName:$action")
        }

        private fun logBroadcastEnd(
            intent: Intent,
            batteryWrapper: InstrumentedBroadcastReceiver,
            context: Context,
            log: JSONObject
        ) {
            val action = intent.action ?: "Unknown"
            val receiverName = batteryWrapper.javaClass.simpleName
            val startPct = batteryWrapper.broadcastStartPct
            val startTime = batteryWrapper.broadcastStartTime

            val endPct = batteryWrapper.getBatteryPct(context)
            val endTime = System.currentTimeMillis()

            log.put("type", "broadcast_end")
            log.put("receiver", receiverName)
            log.put("action", action)
            log.put("time", batteryWrapper.fmt.format(Date(endTime)))
            log.put("battery_pct", endPct)
            // E.g. a start at 80% and an end at 79% give -1.0.
            log.put("battery_delta_pct", endPct - startPct)
            log.put("duration_ms", endTime - startTime)
            BackgroundTaskTracker.stop(context, "Broadcast:$receiverName:$action")
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // only touches the logger; no battery log entry is written here
        AppLogger3.DEFAULT_LEVEL
        // onEvent runs synchronously inside onReceive, so its work finishes before onReceive
        // returns.
        onEvent(context, intent)
    }

    abstract fun onEvent(context: Context, intent: Intent)
}
