package com.zoho.apptics.crash

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.os.Build
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The crash module: observes uncaught exceptions (AppticsCrashListener) and keeps what the
 * crash and non-fatal reports carry besides the stack trace.
 */
object AppticsCrashTracker : AppticsModule() {

    /**
     * With true, a crash is sent at once as well as stored.
     */
    var attemptInstantSync = false

    /**
     * Sent with every crash and non-fatal that brings none of its own.
     */
    var customProperties: JSONObject? = null

    internal val exceptionController
        get() = exceptionManager

    internal val currentActivityName: String
        get() = currentActivity?.javaClass?.simpleName ?: ""

    override fun getModuleName(): Modules = Modules.CRASH_TRACKER

    override val moduleActivityLifeCycle: ActivityLifeCycleListener
        get() = AppticsCrashGraph.activityLifeCycle

    override val moduleAppLifeCycle: AppLifeCycleListener?
        get() = null

    override val moduleFragmentLifeCycle: FragmentLifeCycleListener?
        get() = null

    override fun onInit() {
        addCrashObserver(AppticsCrashGraph.crashTracker)
        recordPreviousANRs()
    }

    /**
     * The ANRs the system kept for earlier runs of the app (Android 11 and later), each recorded
     * once: the newest one seen is kept in the module's preferences.
     */
    private fun recordPreviousANRs() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
        val activityManager = context.getSystemService(ActivityManager::class.java) ?: return
        val lastSeen = preference.getLong("last_anr_timestamp", 0L)
        val anrs = activityManager.getHistoricalProcessExitReasons(context.packageName, 0, 0)
            .filter { it.reason == ApplicationExitInfo.REASON_ANR && it.timestamp > lastSeen }
        if (anrs.isEmpty()) return
        preference.edit().putLong("last_anr_timestamp", anrs.maxOf { it.timestamp }).apply()
        CoroutineScope(Dispatchers.IO).launch {
            for (info in anrs) {
                val anr = StackTrace.buildANR(info, info.timestamp, info.description) ?: continue
                exceptionController.recordCrash(anr, anrError = true, attemptInstantSync = false, isAppInLaunchState = false)
            }
        }
    }

    internal fun scheduleDataSyncJob() {
        scheduleBgSyncJob()
    }
}
