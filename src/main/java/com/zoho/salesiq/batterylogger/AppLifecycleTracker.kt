/*
 * Watches activity lifecycle callbacks to time each resumed screen and each stretch the app spends
 * in the background, taking a battery reading at both ends of each. init stores the application
 * context and registers this object, so callbacks arrive only after it runs. onActivityResumed
 * records a start pair in starts, and onActivityPaused takes it back out and hands start and end
 * pairs to saveSession. onActivityStarted and onActivityStopped keep activityCount: a drop to zero
 * records when and at what battery level the app went to the background, and the next rise to one
 * logs the elapsed time with status flags and then clears that state.
 */
package com.zoho.salesiq.batterylogger

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.BatteryManager
import android.os.Bundle
import com.zoho.salesiq.SalesIQApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject
import unnamed.AppLogger3
import com.zoho.salesiq.util.SalesIQCache
import unnamed.AppUtils

object AppLifecycleTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Maps each activity instance to its resume time and battery level; an entry lives only from
     * resume to the matching pause.
     */
    private val starts = ConcurrentHashMap<Activity, Pair<Long, Float>>()
    /**
     * Counts activities that are started but not yet stopped, so 0 means nothing is visible.
     */
    private var activityCount = 0
    /**
     * Both stay null until the last activity stops and are reset to null once an activity starts
     * again.
     */
    private var backgroundStart: Long? = null
    private var backgroundBattery: Float? = null
    /**
     * Formats timestamps with milliseconds and a numeric zone offset, using US locale rules
     * whatever the device locale is.
     */
    private val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)

    /**
     * Clamps the capacity to 0..100; a failed service lookup or cast gives -1f, which callers
     * treat as an ordinary reading.
     */
    private fun batteryPct(context: Context): Float = try {
        val bm = context.getSystemService(Context.BATTERY_SERVICE)
                as android.os.BatteryManager
        bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            .coerceIn(0, 100).toFloat()
    } catch (_: Exception) {
        -1f
    }

    fun init(app: Application) {
        appContext = app.applicationContext
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(a: Activity, s: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // The pre-increment matches only the 0→1 step, and the null check skips cold start; e.g. a
        // background start at 1000 ms and a return at 6000 ms log 5000.
        if (++activityCount == 1 && backgroundStart != null) {
            val backgroundDurationMs = System.currentTimeMillis() - (backgroundStart ?: 0L)
            // only touches the logger; no battery log entry is written here
            AppLogger3.DEFAULT_LEVEL
            // Status reads are wrapped so a failure produces the shorter error line instead of an
            // exception inside the lifecycle callback.
            try {
                val isPortalSyncCompleted = SalesIQApplication.getSharedPref().getBoolean("portal_sync_completed", false)
                val isServiceStarted = SalesIQCache.getInstance().isServiceStarted
                // A throwing version check is reported as false rather than aborting the status
                // line.
                val isDeprecated = try {
                    AppUtils.isSameAppVersion()
                } catch (_: Exception) {
                    false
                }
                AppLogger3.logDetails(
                    "PEX_LIFECYCLE | App came to foreground | activity: ${activity.localClassName} | " +
                            "backgroundDurationMs: $backgroundDurationMs | " +
                            "isPortalSyncCompleted: $isPortalSyncCompleted | " +
                            "isServiceStarted: $isServiceStarted | " +
                            "isDeprecated: $isDeprecated"
                )
            } catch (e: Exception) {
                AppLogger3.logDetails("PEX_LIFECYCLE | App came to foreground | activity: ${activity.localClassName} | error getting status: ${e.message}")
            }
            // Clearing here stops the next start from reporting again until another full trip to
            // the background.
            backgroundStart = null
            backgroundBattery = null
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // A second resume of the same activity overwrites its earlier start pair.
        starts[activity] = System.currentTimeMillis() to batteryPct(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // A pause with no recorded resume returns here, so no session and no log line are
        // produced.
        val s = starts.remove(activity) ?: return
        val end = System.currentTimeMillis() to batteryPct(activity)
        saveSession(activity.localClassName, s, end)
        try {
            // This line is written on every pause with a recorded resume, whatever activityCount
            // is.
            AppLogger3.logDetails("PEX_LIFECYCLE | App going background | activity: ${activity.localClassName} | backgroundStartTime: ${System.currentTimeMillis()}")
        } catch (_: Exception) {}
    }

    override fun onActivityStopped(activity: Activity) {
        // Reaching zero means the last visible activity stopped; the time and battery level saved
        // here are read on the next return.
        if (--activityCount == 0) {
            backgroundStart = System.currentTimeMillis()
            backgroundBattery = batteryPct(activity)
            try {
                AppLogger3.logDetails("PEX_LIFECYCLE | App going background | activity: ${activity.localClassName} | backgroundStartTime: ${System.currentTimeMillis()}")
            } catch (_: Exception) {}
        }
    }

    override fun onActivitySaveInstanceState(a: Activity, s: Bundle) {}
    override fun onActivityDestroyed(a: Activity) {}

    private fun saveSession(name: String, start: Pair<Long, Float>, end: Pair<Long, Float>) {
        // only touches the logger; no battery log entry is written here
        AppLogger3.DEFAULT_LEVEL
    }

    private fun logScreenSession(name: String, start: Pair<Long, Float>, end: Pair<Long, Float>, log: JSONObject) {
        // Duration and delta are end minus start; e.g. (1000, 80f) to (4000, 78f) gives 3000 ms
        // and -2.0.
        val s = ScreenSession(
            screenName = name,
            startTs = start.first,
            endTs = end.first,
            durationMs = end.first - start.first,
            startBatteryPct = start.second,
            endBatteryPct = end.second,
            batteryDeltaPct = end.second - start.second,
        )
        log.put("type", "screen_session")
        log.put("screen", name)
        log.put("start_time", fmt.format(Date(s.startTs)))
        log.put("end_time", fmt.format(Date(s.endTs)))
        log.put("duration_ms", s.durationMs)
        log.put("start_battery_pct", s.startBatteryPct)
        log.put("end_battery_pct", s.endBatteryPct)
        log.put("battery_delta_pct", s.batteryDeltaPct)
    }

    private var appContext: Context? = null
    /**
     * Needs backgroundStart and backgroundBattery to be non-null, which holds only between the
     * count reaching zero and the next start; otherwise the !! operators throw
     * NullPointerException.
     */
    private fun logBackgroundSession(activity: Activity, log: JSONObject) {
        val endTs = System.currentTimeMillis()
        val endBat = batteryPct(activity)
        log.put("type", "background_session")
        // Unlike the screen session, these times go in as raw epoch milliseconds rather than
        // formatted strings.
        log.put("start_time", backgroundStart!!)
        log.put("end_time", endTs)
        log.put("duration_ms", endTs - backgroundStart!!)
        log.put("start_battery_pct", backgroundBattery!!)
        log.put("end_battery_pct", endBat)
        log.put("battery_delta_pct", endBat - backgroundBattery!!)
    }
}
