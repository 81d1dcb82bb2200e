/*
 * Turns app-wide start and stop events into session tracking. ON_START starts a session, and
 * ON_STOP ends it and then closes any screens still open in the foreground.
 */
package com.zoho.apptics.analytics.internal

import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.analytics.internal.session.SessionTracker
import com.zoho.apptics.core.lifecycle.AppLifeCycleEvents
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener

internal class AppticsAppLifeCycle constructor(
    private val sessionTracker: SessionTracker,
    private val screenTracker: ScreenTracker
) :
    AppLifeCycleListener {

    private val lifecycleLock = Any()

    override fun onLifeCycleEvent(event: AppLifeCycleEvents) {
        // Serializes event handling, so an ON_START from another thread cannot run between the
        // endSession and endForegroundScreens of an ON_STOP.
        synchronized(lifecycleLock) {
            when (event) {
                AppLifeCycleEvents.ON_START -> sessionTracker.startSession()
                AppLifeCycleEvents.ON_STOP -> {
                    sessionTracker.endSession()
                    screenTracker.endForegroundScreens()
                }
                else -> {
                    //Do Nothing
                }
            }
        }
    }

}
