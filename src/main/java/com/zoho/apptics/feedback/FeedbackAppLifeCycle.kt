/*
 * Ties shake detection to activity visibility by registering the shake manager's listener on each
 * activity start and unregistering it on each stop.
 */
package com.zoho.apptics.feedback

import android.app.Activity
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleEvents
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener

internal class FeedbackAppLifeCycle(private val shakeFeedbackManager: IZAShakeFeedbackManager) : ActivityLifeCycleListener {

    override fun onLifeCycleEvent(event: ActivityLifeCycleEvents, activity: Activity) {
        // Events other than start and stop leave the listener registration unchanged.
        when (event) {
            ActivityLifeCycleEvents.ON_START -> {
                shakeFeedbackManager.registerListener()
            }
            ActivityLifeCycleEvents.ON_STOP -> {
                shakeFeedbackManager.unregisterListener()
            }
            else -> {
                //do nothing
            }
        }
    }
}
