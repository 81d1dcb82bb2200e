/*
 * Registers every fragment that raises a lifecycle event as a screen tracked for in-app ratings,
 * using its class's canonical name.
 */
package com.zoho.apptics.rateus

import androidx.fragment.app.Fragment
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleEvents
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener

class AppticsInAppRatingsFragmentLifeCycle : FragmentLifeCycleListener {

    override fun onLifeCycleEvent(event: FragmentLifeCycleEvents, fragment: Fragment) {

        // The event type is never checked; fragments whose class has no canonical name are
        // skipped.
        fragment::class.java.canonicalName?.let { screenName ->
            DebugLogger.debug("AppticsRatings- The $screenName  screen has been added to the in-app rating listener.")
            //Adding the screen to the screens tracked for in-app ratings.
            AppticsInAppRatings.addScreen(screenName)
        }

    }

}
