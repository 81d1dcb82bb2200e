/*
 * Reports each activity to the screen tracker as a screen entry on ON_START and an exit on
 * ON_STOP, pairing the two calls by the activity's canonical class name. Other events are ignored.
 */
package com.zoho.apptics.analytics.internal

import android.app.Activity
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleEvents
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener

internal class AppticsActivityLifeCycle constructor(private val screenTracker: ScreenTracker) :
    ActivityLifeCycleListener {

    override fun onLifeCycleEvent(event: ActivityLifeCycleEvents, activity: Activity) {
        when (event) {
            ActivityLifeCycleEvents.ON_START ->
                activity::class.java.canonicalName?.let {
                    screenTracker.processInScreenAsString(screenName = it)
                }
            ActivityLifeCycleEvents.ON_STOP ->
                activity::class.java.canonicalName?.let {
                    screenTracker.processOutScreen(screenName = it)
                }
            else -> {
                //does nothing
            }
        }
    }

}
