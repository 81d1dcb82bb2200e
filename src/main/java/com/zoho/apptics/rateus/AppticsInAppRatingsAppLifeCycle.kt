/*
 * When the app stops, adds the length of the current session to in-app rating progress and then
 * saves that progress.
 */
package com.zoho.apptics.rateus

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.lifecycle.AppLifeCycleEvents
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener

internal class AppticsInAppRatingsAppLifeCycle : AppLifeCycleListener {
    override fun onLifeCycleEvent(event: AppLifeCycleEvents) {
        if (event == AppLifeCycleEvents.ON_STOP) {
            DebugLogger.debug("AppticsRatings- The session has been added to the in-app rating listener.")
            // Session length in seconds
            AppticsInAppRatings.addSession(((currentTime - AppticsModule.sessionStartTime) / 1000).toInt())
            AppticsInAppRatings.writeProgress()
        }
    }
}
