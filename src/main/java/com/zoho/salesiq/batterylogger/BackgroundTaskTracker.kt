/*
 * Times named background tasks by storing a start time and battery level per name in running.
 * logTaskStart records that pair and fills a JSON entry, and logTaskEnd removes the pair and adds
 * duration and battery delta only when a start exists.
 */
package com.zoho.salesiq.batterylogger

import android.content.Context
import android.os.BatteryManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject
import unnamed.AppLogger3

object BackgroundTaskTracker {

    /**
     * Keyed only by task name, so a second start with the same name overwrites the first.
     */
    private val running = ConcurrentHashMap<String, Pair<Long, Float>>()
    private val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)

    private fun pct(context: Context): Float = try {
        val bm = context.getSystemService(Context.BATTERY_SERVICE)
                as android.os.BatteryManager
        bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            .coerceIn(0, 100).toFloat()
    } catch (_: Exception) {
        -1f
    }

    fun start(context: Context, name: String) {
        // only touches the logger; no battery log entry is written here
        AppLogger3.DEFAULT_LEVEL
    }

    fun stop(context: Context, name: String) {
        // only touches the logger; no battery log entry is written here
        AppLogger3.DEFAULT_LEVEL
    }

    private fun logTaskStart(name: String, context: Context, log: JSONObject) {
        // The stored level and the logged level come from two separate readings and can differ.
        running[name] = System.currentTimeMillis() to pct(context)
        log.put("type", "bg_task_start")
        log.put("task", name)
        log.put("time", fmt.format(Date()))
        log.put("battery_pct", pct(context))
    }

    private fun logTaskEnd(name: String, context: Context, log: JSONObject) {
        // remove consumes the entry, so a repeated end for a name finds null and omits start_time,
        // duration_ms and battery_delta_pct.
        val start = running.remove(name)
        val end = System.currentTimeMillis()
        val endPct = pct(context)
        log.apply {
            put("type", "bg_task_end")
            put("task", name)
            put("time", fmt.format(Date(end)))
            put("battery_pct", endPct)
            start?.let {
                put("start_time", fmt.format(Date(it.first)))
                // E.g. a start at 2000 ms with 90% and an end at 9500 ms with 88% give 7500 ms and
                // -2.0.
                put("duration_ms", end - it.first)
                put("battery_delta_pct", endPct - it.second)
            }
        }
    }
}
