/*
 * Tracks fragments as screens. ON_START stores the value processInScreen returns under the
 * fragment's canonical class name, and ON_STOP passes that stored value to processOutScreen
 * instead of the name. Other events are ignored.
 */
package com.zoho.apptics.analytics.internal

import androidx.fragment.app.Fragment
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleEvents
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener
import java.util.HashMap

internal class AppticsFragmentLifeCycle constructor(private val screenTracker: ScreenTracker) :
    FragmentLifeCycleListener {

    //Fragment vs start timestamp. Used in onStop to reuse the start timestamp
    //returned in onStart for the corresponding fragment.
    private val fragmentStartTimeStampMap: HashMap<String, Long> = hashMapOf()

    override fun onLifeCycleEvent(event: FragmentLifeCycleEvents, fragment: Fragment) {
        when (event) {
            FragmentLifeCycleEvents.ON_START ->
                fragment::class.java.canonicalName?.let {
                    val returnedStartTimeStamp = screenTracker.processInScreen(screenName = it)
                    // The map is keyed by class name, so the latest ON_START of a class sets the
                    // value its later ON_STOP calls use. Entries stay in the map after stop.
                    fragmentStartTimeStampMap[it] = returnedStartTimeStamp
                }
            FragmentLifeCycleEvents.ON_STOP ->
                fragment::class.java.canonicalName?.let {
                    // An ON_STOP with no earlier ON_START for that class finds no entry and
                    // reports nothing.
                    fragmentStartTimeStampMap[it]?.let { startTimeStamp ->
                        screenTracker.processOutScreen(screenStartTimeStamp = startTimeStamp)
                    }
                }
            else -> {
                //Do Nothing
            }
        }
    }

}
