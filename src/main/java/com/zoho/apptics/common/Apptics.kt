package com.zoho.apptics.common

import android.app.Application
import android.provider.Settings
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.di.AppticsCoreGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Entry of the analytics library: the app calls init from Application.onCreate. Each module
 * (analytics, crash, logger, remote config, ratings, updates, feedback) that is in the app is
 * registered, its lifecycle listeners added, and the core set up once.
 */
object Apptics {

    private val moduleClasses = listOf(
        "com.zoho.apptics.analytics.AnalyticsModuleImpl",
        "com.zoho.apptics.crash.AppticsCrashTracker",
        "com.zoho.apptics.logger.AppticsLoggerModuleImpl",
        "com.zoho.apptics.remoteconfig.RemoteConfigModuleImpl",
        "com.zoho.apptics.rateus.AppticsInAppRatings",
        "com.zoho.apptics.appupdates.AppticsInAppUpdates",
        "com.zoho.apptics.feedback.AppticsFeedbackModuleImpl"
    )

    fun init(application: Application) {
        AppticsModule.setContext(application)
        for (className in moduleClasses) {
            val module = try {
                Class.forName(className).getField("INSTANCE").get(null) as AppticsModule
            } catch (e: ReflectiveOperationException) {
                continue
            }
            AppticsModule.modulesRegistry.add(module)
            module.moduleAppLifeCycle?.let { AppticsModule.addAppLifecyleListener(it) }
            module.moduleActivityLifeCycle?.let { AppticsModule.addActivityLifecycleListener(it) }
            module.moduleFragmentLifeCycle?.let { AppticsModule.addFragmentLifeCycleListener(it) }
            module.initModule()
        }
        AppticsModule.scheduleWork()
    }

    /**
     * With true, the library's data is reset when the app's base URL (data centre) has changed.
     */
    fun setResetOnDCSwitch(resetOnDCSwitch: Boolean) {
        if (!resetOnDCSwitch) return
        CoroutineScope(Dispatchers.IO).launch {
            AppticsCoreGraph.resetApptics.resetIfDCSwitched()
        }
    }

    /**
     * Writes what is held in memory and sends everything pending now.
     */
    suspend fun flush() {
        AppticsCoreGraph.appticsEngagementManager.processInMemEngagements()
        val synced = AppticsCoreGraph.syncManager.doSync()
        DebugLogger.debug("Apptics flush: fully synced = $synced")
    }

    fun getDebugDeviceName(): String? =
        Settings.Global.getString(AppticsCoreGraph.appContext.contentResolver, Settings.Global.DEVICE_NAME)
}
