/*
 * Passes each analytics event that reaches this listener to in-app rating tracking as a group and
 * event pair, then writes a debug log.
 */
package com.zoho.apptics.rateus

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.AppticsEventListener

internal class AppticsInAppRatingEventListener : AppticsEventListener {
    override fun onAddEvent(event: String, group: String) {
        AppticsInAppRatings.addEvent(EventGroupInfo(group, event))
        DebugLogger.debug("AppticsRatings- The $event has been added to the in-app rating listener.")
    }
}
