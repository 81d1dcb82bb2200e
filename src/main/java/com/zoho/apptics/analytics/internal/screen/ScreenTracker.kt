/*
 * Tracks the screens currently open and turns each finished visit into a Screen engagement. A
 * visit is keyed either by its start time, which processInScreen returns so the caller can close
 * it later, or by its name. The matching processOutScreen overload stamps the exit data, submits
 * the Screen to AppticsAnalytics and removes the entry. When automatic out-screen tracking is on,
 * entering any screen first closes every open screen of both kinds.
 */
package com.zoho.apptics.analytics.internal.screen

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import java.util.concurrent.ConcurrentHashMap

internal class ScreenTracker {

    /**
     * Keyed by the start time that processInScreen returns to its caller.
     */
    private val foregroundScreens = ConcurrentHashMap<Long, Screen>()
    /**
     * Keyed by screen name, so entering a name that is still open replaces that visit without
     * submitting it.
     */
    private val stringBasedForegroundScreens = ConcurrentHashMap<String, Screen>()

    /**
     * Holds the name of the screen most recently entered by either path; closing a screen does not
     * reset it.
     */
    var currentScreen: String = ""
        private set

    private fun inScreen(screenName: String, startTime: Long): Screen = Screen(screenName).apply {
        this.startTime = startTime
        AppticsAnalytics.context
        this.serviceProvider = AppticsModule.serviceProvider
        this.orientation = AppticsModule.orientation.value
        this.batteryIn = AppticsModule.batteryLevel
        this.edge = AppticsModule.edgeStatus
        this.networkStatus = AppticsModule.networkStatus
    }

    /**
     * sessionStartTime is set at exit rather than at entry, so a visit records the session that
     * was active when it ended.
     */
    private fun recordOut(screen: Screen, outTime: Long) {
        screen.endTime = outTime
        screen.sessionStartTime = AppticsModule.sessionStartTime
        AppticsAnalytics.context
        screen.batteryOut = AppticsModule.batteryLevel
    }

    fun endForegroundScreens() {
        try {
            // Iterating ConcurrentHashMap keys while processOutScreen removes entries is allowed,
            // because its iterators are weakly consistent and do not throw
            // ConcurrentModificationException.
            for (startTime in foregroundScreens.keys) {
                processOutScreen(startTime)
            }
        } catch (ex: Exception) {
            DebugLogger.error("Exception on ending screens automatically", ex)
        }

        try {
            for (screenName in stringBasedForegroundScreens.keys) {
                processOutScreen(screenName)
            }
        } catch (ex: Exception) {
            DebugLogger.error("Exception on ending screens automatically", ex)
        }
    }

    fun processInScreen(screenName: String): Long {
        if (AppticsAnalytics.automaticOutScreenTracking) {
            DebugLogger.debug("Automatically ending foreground screens")
            endForegroundScreens()
        }
        val currentTime = currentTime
        foregroundScreens[currentTime] = inScreen(screenName, currentTime)
        currentScreen = screenName
        return currentTime
    }

    fun processInScreenAsString(screenName: String) {
        if (AppticsAnalytics.automaticOutScreenTracking) {
            DebugLogger.debug("Automatically ending foreground screens")
            endForegroundScreens()
        }
        val currentTime = currentTime
        stringBasedForegroundScreens[screenName] = inScreen(screenName, currentTime)
        currentScreen = screenName
    }

    fun processOutScreen(screenName: String) {
        try {
            stringBasedForegroundScreens[screenName]?.let {
                recordOut(it, currentTime)
                AppticsAnalytics.addEngagementData(it)
            }
            stringBasedForegroundScreens.remove(screenName)
        } catch (ex: Exception) {
            DebugLogger.error("Exception on processing out screen", ex)
        }
    }

    fun processOutScreen(screenStartTimeStamp: Long) {
        try {
            foregroundScreens[screenStartTimeStamp]?.let {
                recordOut(it, currentTime)
                AppticsAnalytics.addEngagementData(it)
            }
            foregroundScreens.remove(screenStartTimeStamp)
        } catch (ex: Exception) {
            DebugLogger.error("Exception on processing out screen", ex)
        }
    }
}
