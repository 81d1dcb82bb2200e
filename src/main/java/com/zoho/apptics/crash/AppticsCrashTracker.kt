package com.zoho.apptics.crash

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener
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
    }

    internal fun scheduleDataSyncJob() {
        scheduleBgSyncJob()
    }
}
