/*
 * Builds an Event stamped with the current time, session start, active screen, network status and
 * edge status, then hands it to AppticsAnalytics for storage. The screen name comes from the
 * shared ScreenTracker, so each event records whichever screen was entered last.
 */
package com.zoho.apptics.analytics.internal.event

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import org.json.JSONObject

internal class EventTracker(private val screenTracker: ScreenTracker) {

    fun registerEvent(eventName: String, groupName: String, customProps: JSONObject? = null) {
        val event = Event(eventName = eventName, groupName = groupName)
        with(event) {
            customProperties = customProps
            // Only startTime is stamped here, so endTime and networkBandwidth keep their default
            // of 0.
            startTime = currentTime
            sessionStartTime = AppticsModule.sessionStartTime
            screen = screenTracker.currentScreen
            networkStatus = AppticsModule.networkStatus
            edge = AppticsModule.edgeStatus
        }
        AppticsAnalytics.addEngagementData(event)
        DebugLogger.debug("$event has been successfully registered.")
    }

}
