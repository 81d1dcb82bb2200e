/*
 * Tracks activity starts and stops in the shared AppticsCrashGraph.isLaunching flag, which is read
 * when a crash is recorded.
 */
package com.zoho.apptics.crash

import android.app.Activity
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleEvents
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener

internal class AppticsActivityLifeCycle : ActivityLifeCycleListener {

    override fun onLifeCycleEvent(event: ActivityLifeCycleEvents, activity: Activity) {
        when (event) {
            ActivityLifeCycleEvents.ON_START -> AppticsCrashGraph.isLaunching = true
            // Any ON_STOP clears the flag, even if another activity is still started.
            ActivityLifeCycleEvents.ON_STOP -> AppticsCrashGraph.isLaunching = false
            else -> return
        }
    }
}
