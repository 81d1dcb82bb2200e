/*
 * Holds one lazily built instance of each analytics tracker and lifecycle callback, and wires
 * their shared dependencies. The single SessionTracker goes to ApiTracker and the app lifecycle.
 * The single ScreenTracker goes to the event tracker and to the app, activity and fragment
 * lifecycles.
 */
package com.zoho.apptics.analytics.internal.di

import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.analytics.internal.AppticsActivityLifeCycle
import com.zoho.apptics.analytics.internal.AppticsAppLifeCycle
import com.zoho.apptics.analytics.internal.AppticsFragmentLifeCycle
import com.zoho.apptics.analytics.internal.api.ApiTracker
import com.zoho.apptics.analytics.internal.event.EventTracker
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.analytics.internal.session.SessionTracker

internal object ZAnalyticsGraph {

    /**
     * Reads AppticsAnalytics.analyticsPref only on first access, not when the object loads.
     */
    val sessionTracker: SessionTracker by lazy { SessionTracker(AppticsAnalytics.analyticsPref) }

    val screenTracker: ScreenTracker by lazy {
        ScreenTracker()
    }

    val eventTracker: EventTracker by lazy {
        EventTracker(screenTracker)
    }

    /**
     * Its first access also creates sessionTracker if nothing else has done so.
     */
    val apiTracker: ApiTracker by lazy {
        ApiTracker(sessionTracker)
    }

    val appLifeCycle: AppticsAppLifeCycle by lazy {
        AppticsAppLifeCycle(sessionTracker, screenTracker)
    }

    val activityLifeCycle: AppticsActivityLifeCycle by lazy {
        AppticsActivityLifeCycle(screenTracker)
    }

    val fragmentLifeCycle: AppticsFragmentLifeCycle by lazy {
        AppticsFragmentLifeCycle(screenTracker)
    }

}
