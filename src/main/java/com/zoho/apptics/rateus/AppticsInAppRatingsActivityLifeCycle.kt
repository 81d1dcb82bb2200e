/*
 * Counts a screen visit toward in-app rating criteria each time an activity starts, and identifies
 * the screen by its class's canonical name.
 */
package com.zoho.apptics.rateus

import android.app.Activity

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleEvents
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener

class AppticsInAppRatingsActivityLifeCycle : ActivityLifeCycleListener {
    override fun onLifeCycleEvent(event: ActivityLifeCycleEvents, activity: Activity) {
        if (event == ActivityLifeCycleEvents.ON_START) {
            // Anonymous and local classes have no canonical name, so their starts are not
            // recorded.
            activity::class.java.canonicalName?.let {
                DebugLogger.debug("AppticsRatings- The $it" + "  screen has been added to the in-app rating listener.")
                AppticsInAppRatings.addScreen(it)
            }
        }
    }
}
