/*
 * Keeps at most one open session and stores the last session start in SharedPreferences.
 * startSession builds a Session from AppticsModule readings. endSession stamps the end time, exit
 * battery and first-of-day flag, hands the session to AppticsAnalytics and saves its start under
 * lastOpened. If no session exists, endSession only clears state.
 */
package com.zoho.apptics.analytics.internal.session

import android.content.SharedPreferences

import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class SessionTracker(private val preferences: SharedPreferences) {
    private var currentSession: Session? = null

    /**
     * Returns true when nothing is stored yet. Otherwise it returns true only if the stored start
     * falls on a different yyyyMMdd day than now in the module time zone, and false when no time
     * zone is set. For example, 20240101 against 20240102 gives true.
     */
    private fun isFirstOpened(): Boolean {
        val lastAccessed = preferences.getLong("lastOpened", 0L)

        if (lastAccessed != 0L) {

            val pattern = "yyyyMMdd"
            val sdf = SimpleDateFormat(pattern, Locale.US)


            val tz = AppticsModule.timeZoneString
            tz?.let {
                sdf.timeZone = (TimeZone.getTimeZone(it))
                val lastDate = sdf.format(Date(lastAccessed))
                val newDate = sdf.format(Date())

                return lastDate != newDate
            }
            return false
        }
        return true
    }

    fun endSession() {
        currentSession?.let { session ->
            session.endTime = currentTime
            // This runs before lastOpened is overwritten below, so the check compares against the
            // previous session's start.
            session.isFirstSession = isFirstOpened()
            session.batteryOut = AppticsModule.batteryLevel

            AppticsAnalytics.addEngagementData(session)
            preferences.edit()
                .putLong("lastOpened", session.startTime)
                .apply()
        }

        currentSession = null
    }

    fun getCurrentSession() = currentSession

    fun startSession() {
        val start = AppticsModule.sessionStartTime
        // Returning here keeps any earlier session in currentSession, so a later endSession still
        // reports that session.
        if (start == 0L) return

        val startTime = AppticsModule.sessionStartTime
        val batteryIn = AppticsModule.batteryLevel
        currentSession = Session(startTime, batteryIn).apply {
            ram = AppticsModule.totalRAM
            serviceProvider = AppticsModule.serviceProvider
            orientation = AppticsModule.orientation.value
            edge = AppticsModule.edgeStatus
            networkStatus = AppticsModule.networkStatus
            rom = AppticsModule.ROM
        }
    }
}
