package com.zoho.apptics.analytics

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph

object AppticsApiTracker {
    /**
     * Marks the start of the API call in Apptics.
     * @param apiId the id of the API to track.
     * @param requestMethod HTTP method name associated with the API call initiated.
     * @return an instance of int which has to be passed back when `endTrackApi` is called
     */
    fun startTrackApi(apiId: Long, requestMethod: String): Int {
        DebugLogger.debug("Network call initiated - apiId: $apiId")
        // The returned value is a tracking id, not apiId. Pass it to endTrackApi.
        return ZAnalyticsGraph.apiTracker.startApi(apiId, requestMethod)
    }

    /**
     * Marks the end of the API call in Apptics.
     * @param trackingId the returned value from `startTrackApi`.
     * @param responseCode Result status code of API call
     */
    fun endTrackApi(trackingId: Int, responseCode: Int) {
        // The value logged here is the tracking id returned by startTrackApi.
        DebugLogger.debug("Network call ended - apiId: $trackingId")
        ZAnalyticsGraph.apiTracker.stopApi(trackingId, responseCode)
    }
}
