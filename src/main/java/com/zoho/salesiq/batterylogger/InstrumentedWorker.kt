/*
 * Wraps a subclass's runTask in doWork and logs battery capacity and a formatted local timestamp
 * before and after it runs. The end entry adds the capacity change and the elapsed milliseconds,
 * both measured against values captured before runTask. The result of runTask is returned
 * unchanged.
 */
package com.zoho.salesiq.batterylogger

import android.content.Context
import android.os.BatteryManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.insertBatteryLog

abstract class InstrumentedWorker(
    appContext: Context,
    params: WorkerParameters
) : Worker(appContext, params) {

    /**
     * Each worker object has its own formatter, which is used only within doWork.
     */
    private val fmt = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US
    )

    private fun pct(): Float = try {
        (applicationContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
            .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            .coerceIn(0, 100).toFloat()
    } catch (e: Exception) { -1f }

    abstract fun runTask(): Result

    override fun doWork(): Result {
        val start = pct()
        val startTime = System.currentTimeMillis()
        insertBatteryLog {
            val time = fmt.format(Date(startTime))
            put("type", "work_start")
            put("worker", this@InstrumentedWorker::class.java.name)
            put("time", time)
            put("battery_pct", start)
        }
        // If runTask throws, no work_end entry is written and the exception propagates out of
        // doWork.
        val res = runTask()
        insertBatteryLog {
            val end = pct()
            val endTime = System.currentTimeMillis()
            val time = fmt.format(Date(endTime))
            put("type", "work_end")
            put("worker", this@InstrumentedWorker::class.java.name)
            put("time", time)
            put("battery_pct", end)
            // A negative value means charge fell, for example 80 to 78 gives -2. A failed read
            // contributes -1, so -1 at the start and 78 at the end gives 79.
            put("battery_delta_pct", end - start)
            put("duration_ms", endTime - startTime)
        }
        return res
    }
}
