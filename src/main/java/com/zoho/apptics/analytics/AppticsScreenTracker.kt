/*
 * Forwards screen entry and exit calls to the shared screen tracker and logs each one. Screens are
 * paired either by name (startUniqueScreen with endUniqueScreen) or by the Long that inScreen
 * returns, which outScreen takes back.
 */
package com.zoho.apptics.analytics

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph

public object AppticsScreenTracker {

    public fun endUniqueScreen(screenName: String) {
        ZAnalyticsGraph.screenTracker.processOutScreen(screenName)
        DebugLogger.debug("$screenName screen detached")
    }

    public fun inScreen(screenName: String): Long {
        DebugLogger.debug("$screenName screen attached.")
        return ZAnalyticsGraph.screenTracker.processInScreen(screenName)
    }

    /**
     * Pass the exact value that inScreen returned for the screen being left.
     */
    public fun outScreen(screenStartTimeStamp: Long) {
        ZAnalyticsGraph.screenTracker.processOutScreen(screenStartTimeStamp)
        DebugLogger.debug("$screenStartTimeStamp screen detached")
    }

    /**
     * The value processInScreen returns is dropped here, since the unique pairing ends by name.
     */
    public fun startUniqueScreen(screenName: String) {
        DebugLogger.debug("$screenName screen attached.")
        ZAnalyticsGraph.screenTracker.processInScreen(screenName)
    }
}
