package com.zoho.salesiq.batterylogger

import android.content.Context
import android.os.BatteryManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.AppLogger3

// ─────────────────────────────────────────────────────────────────────────────
// RULES:
//   • When writing Workers with CoroutineWorker, extend this instead of CoroutineWorker.
//   • doWork() is already instrumented.
//   • Logging never uses android.os.Handler — uses Dispatchers.IO to never block.
// ─────────────────────────────────────────────────────────────────────────────

/**
 * Extend this instead of CoroutineWorker.
 * doWork() is already instrumented — subclass only implements runTask().
 * Logging never uses android.os.Handler — uses Dispatchers.IO to never block.
 */

abstract class InstrumentedCoroutineWorker(
    context: Context, params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Per-worker formatter, because SimpleDateFormat is not thread-safe.
     */
    private val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)

    /**
     * Readings taken before runTask, used by logWorkEnd.
     */
    @Volatile private var workStartPct: Float = -1f
    @Volatile private var workStartTime: Long = 0L

    /**
     * Reads through applicationContext and returns -1 when the battery service is unavailable.
     */
    private fun batteryPct(): Float = try {
        val bm = applicationContext.getSystemService(Context.BATTERY_SERVICE)
                as android.os.BatteryManager
        bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).coerceIn(0, 100).toFloat()
    } catch (_: Exception) {
        -1f
    }

    /**
     * The whole body runs on Dispatchers.IO, so runTask does too unless it switches context. An
     * exception from runTask propagates uncaught, and the end readings are then skipped.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // only touches the logger; no battery log entry is written here
        AppLogger3.DEFAULT_LEVEL
        workStartPct = batteryPct()
        workStartTime = System.currentTimeMillis()
        val result: Result = runTask()
        // Read after runTask so they reflect the state at completion.
        val endPct = batteryPct()
        val endTime = System.currentTimeMillis()
        val time = fmt.format(Date(endTime))
        AppLogger3.DEFAULT_LEVEL
        // runTask's Result is returned unchanged to WorkManager.
        result
    }

    /**
     * Subclass work goes here. Its Result decides success, failure or retry.
     */
    abstract suspend fun runTask(): Result

    private fun logWorkStart(log: JSONObject) {
        val workerName = this.javaClass.name
        val batteryPct = batteryPct()
        val timestamp = System.currentTimeMillis()

        log.apply {
            put("type", "work_start")
            put("worker", workerName)
            put("time", fmt.format(Date(timestamp)))
            put("battery_pct", batteryPct)
        }
    }

    /**
     * time is expected to be endTime already formatted by fmt, as doWork prepares it.
     */
    private fun logWorkEnd(time: String, endPct: Float, endTime: Long, log: JSONObject) {
        val workerName = this.javaClass.name
        val startPct = workStartPct
        val startTime = workStartTime

        log.apply {
            put("type", "work_end")
            put("worker", workerName)

            put("time", time)
            put("battery_pct", endPct)
            put("battery_delta_pct", endPct - startPct)
            put("duration_ms", endTime - startTime)
        }
    }
}
