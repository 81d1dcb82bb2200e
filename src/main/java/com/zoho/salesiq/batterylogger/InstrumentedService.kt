/*
 * Records a battery log entry when the service starts and another when it is destroyed, each with
 * the service class name, battery capacity percentage and a millisecond timestamp. onStartCommand
 * saves the task name so onDestroy can pass the same name to BackgroundTaskTracker.stop.
 */
package com.zoho.salesiq.batterylogger

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.IBinder
import unnamed.insertBatteryLog

open class InstrumentedService : Service() {

    private var taskName: String? = null

    /**
     * Capacity is clamped to 0..100, and any exception gives -1, so a failed read is
     * distinguishable from a real level.
     */
    private fun pct(context: Context): Float = try {
        (context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
            .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            .coerceIn(0, 100).toFloat()
    } catch (e: Exception) { -1f }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        insertBatteryLog {
            // Falls back to the runtime subclass's simple name when there is no task_name extra,
            // including the null intent of a sticky restart.
            val name = intent?.getStringExtra("task_name") ?: this@InstrumentedService::class.java.simpleName
            taskName = name
            put("type", "service_start")
            put("service", this@InstrumentedService::class.java.name)
            put("battery_pct", pct(applicationContext))
            put("time", System.currentTimeMillis())

            WakeupTracker.logWakeUp(applicationContext, name)
            BackgroundTaskTracker.start(applicationContext, name)
        }
        return START_STICKY
    }

    override fun onDestroy() {
        insertBatteryLog {
            put("type", "service_end")
            put("service", this@InstrumentedService::class.java.name)
            put("battery_pct", pct(applicationContext))
            put("time", System.currentTimeMillis())

            // Skipped if onStartCommand never ran and taskName is still null.
            taskName?.let { BackgroundTaskTracker.stop(applicationContext, it) }
        }
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
